/*
 * Sends the screen's three API requests and delivers each result or failure to the attached view.
 * Every call subscribes on an io scheduler thread and delivers its callbacks on the Android main
 * thread. Each call is also added to the base presenter's composite disposable, so it can be
 * cancelled together with the others.
 */
package com.torteTro.shootTaxi.ui.fragment.service;

import android.util.Log;

import com.google.gson.Gson;
import com.torteTro.shootTaxi.base.BasePresenter;
import com.torteTro.shootTaxi.data.network.APIClient;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.HashMap;
import java.util.Map;

public class ServiceTypesPresenter<V extends ServiceTypesIView>
        extends BasePresenter<V>
        implements ServiceTypesIPresenter<V> {

    public static final String TAG = "ServiceTypesPresenter";

    @Override
    public void services(HashMap<String, Object> hash) {
        Log.e(TAG, "services : " + new Gson().toJson(hash));
        // getMvpView() is evaluated when subscribe is called, so results go to the view attached
        // at that moment; a null view there throws before subscribing.
        getCompositeDisposable()
                .add(
                        APIClient.getAPIClient().services(hash)
                                .observeOn(AndroidSchedulers.mainThread())
                                .subscribeOn(Schedulers.io())
                                .subscribe(getMvpView()::onSuccess, getMvpView()::onError));
    }


    @Override
    public void callEstimatedFairApi(Map<String, Object> map) {
        Log.e(TAG, "callEstimatedFairApi : " + new Gson().toJson(map));
        // Fare failures go to onErrorEstimated rather than onError, so the view can handle them
        // separately.
        getCompositeDisposable()
                .add(
                        APIClient.getAPIClient().estimateFare(map)
                                .observeOn(AndroidSchedulers.mainThread())
                                .subscribeOn(Schedulers.io())
                                .subscribe(getMvpView()::onSuccessEstimated, getMvpView()::onErrorEstimated));
    }


    @Override
    public void rideNow(HashMap<String, Object> hash) {
        Log.e(TAG, "rideNow : " + new Gson().toJson(hash));
        // Success and failure reuse the onSuccess and onError callbacks that services uses, with
        // the onSuccess overload chosen by the declared type of sendRequest's result.
        getCompositeDisposable()
                .add(
                        APIClient.getAPIClient().sendRequest(hash)
                                .observeOn(AndroidSchedulers.mainThread())
                                .subscribeOn(Schedulers.io())
                                .subscribe(getMvpView()::onSuccess, getMvpView()::onError));
    }
}
