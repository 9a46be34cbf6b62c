/*
 * Runs each wallet request through the shared API client on the io scheduler and delivers its
 * result on the Android main thread to the matching view callback. Each subscription joins the
 * presenter's composite disposable. The requests are independent of one another and may be called
 * in any order.
 */
package com.torteTro.shootTaxi.ui.activity.wallet;

import com.torteTro.shootTaxi.base.BasePresenter;
import com.torteTro.shootTaxi.data.network.APIClient;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.HashMap;

public class WalletPresenter<V extends WalletIView> extends BasePresenter<V> implements WalletIPresenter<V> {
    public static final String TAG = "WalletPresenter";

    @Override
    public void getBrainTreeToken() {
        // The lambdas fetch the view only when a result or error arrives.
        getCompositeDisposable().add(
                APIClient.getAPIClient().getBraintreeToken()
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribeOn(Schedulers.io())
                        .subscribe(response -> getMvpView().onSuccess(response), throwable -> getMvpView().onError(throwable))
        );
    }

    @Override
    public void addMoney(HashMap<String, Object> request) {
        // With a method reference, getMvpView() is evaluated once at subscribe time, so the
        // callback goes to the view attached then. onSuccess resolves to the AddWallet overload by
        // the emitted type.
        getCompositeDisposable().add(
                APIClient.getAPIClient().addMoney(request)
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribeOn(Schedulers.io())
                        .subscribe(getMvpView()::onSuccess, getMvpView()::onErrorAddMoney)
        );
    }

    @Override
    public void addMoneyPaytm(HashMap<String, Object> request) {
        // Success lands on the onSuccess overload that matches the emitted type. Failures go to
        // the general onError, shared with the token request, not to onErrorAddMoney.
        getCompositeDisposable().add(
                APIClient.getAPIClient().addMoneyPaytm(request)
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribeOn(Schedulers.io())
                        .subscribe(getMvpView()::onSuccess, getMvpView()::onError)
        );
    }

    @Override
    public void wallet(int skip, int take) {
        // skip and take are passed unchanged to the passbook request.
        getCompositeDisposable().add(
                APIClient.getAPIClient().getWalletPassbook(skip, take)
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribeOn(Schedulers.io())
                        .subscribe(getMvpView()::onSuccessWalletResponse, getMvpView()::onErrorWalletResponse)
        );
    }

    @Override
    public void cardList() {
        getCompositeDisposable().add(
                APIClient.getAPIClient().cardList()
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribeOn(Schedulers.io())
                        .subscribe(getMvpView()::onSuccessCard, getMvpView()::onErrorCard)
        );
    }
}
