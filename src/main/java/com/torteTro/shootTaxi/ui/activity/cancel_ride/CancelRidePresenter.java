/*
 * Runs both cancel-ride API calls off the main thread and delivers each result or error to the
 * view on the main thread. Both subscriptions are kept in the presenter's composite disposable.
 */
package com.torteTro.shootTaxi.ui.activity.cancel_ride;

import com.torteTro.shootTaxi.base.BasePresenter;
import com.torteTro.shootTaxi.data.network.APIClient;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.HashMap;

public class CancelRidePresenter<V extends CancelRideIView> extends BasePresenter<V> implements CancelRideIPresenter<V> {

    @Override
    public void callGetReasonsApi() {
        // A method reference such as getMvpView()::onSuccessGetReasons evaluates getMvpView once,
        // when the call is made. Replies then go to that view even if a different one is attached
        // later.
        getCompositeDisposable().add(
                APIClient.getAPIClient().getCancelReasons()
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribeOn(Schedulers.io())
                        .subscribe(getMvpView()::onSuccessGetReasons, getMvpView()::onErrorGetReasons));
    }

    @Override
    public void callCancelRequestApi(HashMap<String, Object> hashMap) {
        getCompositeDisposable().add(
                APIClient.getAPIClient().cancelRequest(hashMap)
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribeOn(Schedulers.io())
                        .subscribe(getMvpView()::onSuccessCancelRequest, getMvpView()::onErrorCancelRequest));
    }

}
