/*
 * Sends a card number to the API off the main thread and passes the reply or error to the attached
 * view on the main thread, keeping the subscription in the composite disposable.
 */
package com.torteTro.shootTaxi.ui.activity.add_card;

import com.torteTro.shootTaxi.base.BasePresenter;
import com.torteTro.shootTaxi.data.network.APIClient;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

public class AddCardPresenter<V extends AddCardIView> extends BasePresenter<V> implements AddCardIPresenter<V> {


    @Override
    public void card(String number) {
        // The lambdas call getMvpView when a reply arrives, not when the request starts.
        getCompositeDisposable().add(
                APIClient.getAPIClient().card(number)
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribeOn(Schedulers.io())
                        .subscribe(
                            o -> getMvpView().onSuccess(o),
                            e -> getMvpView().onError(e)
                        )
        );
    }

}
