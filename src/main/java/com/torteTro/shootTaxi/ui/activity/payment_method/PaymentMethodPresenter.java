/*
 * Runs the card API calls for the payment-method screen and returns each result or error to the
 * attached view. Each call runs on an io thread and delivers on the main thread, and its
 * subscription is added to the presenter's composite disposable.
 */
package com.torteTro.shootTaxi.ui.activity.payment_method;

import android.util.Log;

import com.torteTro.shootTaxi.base.BasePresenter;
import com.torteTro.shootTaxi.data.network.APIClient;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

public class PaymentMethodPresenter<V extends PaymentMethodIView>
        extends BasePresenter<V> implements PaymentMethodIPresenter<V> {

    public static final String TAG = "PaymentMethodPresenter";

    @Override
    public void callCardListApi() {
        // The lambdas call getMvpView() only when a result arrives, so the view attached at that
        // moment gets it.
        getCompositeDisposable().add(APIClient.getAPIClient()
                .cardList()
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .subscribe(
                        response -> getMvpView().onSuccessCardList(response),
                        error -> getMvpView().onErrorCardList(error)
                ));
    }

    @Override
    public void callSetDefaultCardApi(int card_id, int default_card) {
        Log.e(TAG, "callSetDefaultCardApi : cardId : " + card_id + ", isDefault : " + default_card);
        // Unlike the list call, getMvpView()::... reads the view when the subscription is built. A
        // null view there throws NullPointerException at once, and later results go to the view
        // captured then.
        getCompositeDisposable().add(APIClient.getAPIClient()
                .cardSetDefault(card_id, default_card)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .subscribe(
                        getMvpView()::onSuccessSetDefaultCard,
                        getMvpView()::onErrorSetDefaultCard
                ));
    }

}
