/*
 * Sends each card and payment-gateway request on the io scheduler and delivers the answer to a
 * matching view callback on the main thread. Every subscription joins the presenter's composite
 * disposable, and each method reads the attached view at call time, so attachView must have run
 * first. Card listing, the Braintree token and card deletion all report through the name
 * onSuccess; the type each call emits picks the overload at compile time. Setting a default card
 * reports failures through its own callback, while the other requests use onError.
 */
package com.torteTro.shootTaxi.ui.activity.payment;

import com.torteTro.shootTaxi.base.BasePresenter;
import com.torteTro.shootTaxi.data.network.APIClient;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

public class PaymentPresenter<V extends SelectPaymentIView> extends BasePresenter<V> implements PaymentIPresenter<V> {

    @Override
    public void cardList() {
        getCompositeDisposable().add(APIClient.getAPIClient().cardList()
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .subscribe(getMvpView()::onSuccess, getMvpView()::onError));
    }

    @Override
    public void getBrainTreeToken() {
        getCompositeDisposable().add(APIClient.getAPIClient().getBraintreeToken()
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .subscribe(getMvpView()::onSuccess, getMvpView()::onError));
    }

    @Override
    public void addCard(int type, String nonce) {
        // type and nonce are passed through unchanged; success goes to onAddCardSuccess rather
        // than onSuccess.
        getCompositeDisposable().add(APIClient.getAPIClient().addCard(type, nonce)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .subscribe(getMvpView()::onAddCardSuccess, getMvpView()::onError));
    }

    @Override
    public void deleteCard(String card_id) {
        // The literal "DELETE" travels as the second argument beside the card id.
        getCompositeDisposable().add(APIClient.getAPIClient().deleteCard(card_id, "DELETE")
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .subscribe(getMvpView()::onSuccess, getMvpView()::onError));
    }

    @Override
    public void cardSetDefault(int card_id, int position) {
        // Both card_id and position go to the API; failure is sent to onCardSetDefaultError,
        // separately from the other requests' errors.
        getCompositeDisposable().add(APIClient.getAPIClient().cardSetDefault(card_id, position)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .subscribe(getMvpView()::onCardSetDefaultSuccess, getMvpView()::onCardSetDefaultError));
    }

    @Override
    public void payuMoneyChecksum() {
        // The answer reaches the view as CheckSumData through onPayumoneyCheckSumSucess.
        getCompositeDisposable().add(APIClient.getAPIClient().payuMoneyChecksum()
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .subscribe(getMvpView()::onPayumoneyCheckSumSucess, getMvpView()::onError));
    }

    @Override
    public void paytmCheckSum(String order_id, String amount) {
        // order_id and amount are passed in that order; the answer reaches the view as a
        // PaytmObject.
        getCompositeDisposable().add(APIClient.getAPIClient().payTmChecksum(order_id, amount)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .subscribe(getMvpView()::onPayTmCheckSumSuccess, getMvpView()::onError));
    }
}
