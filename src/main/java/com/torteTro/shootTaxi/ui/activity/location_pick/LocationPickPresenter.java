/*
 * Runs each location request through APIClient on an IO thread and hands the result or error to
 * the attached view on the Android main thread, so view callbacks may update the UI. Each
 * subscription is added to getCompositeDisposable() so it can be cancelled together with the
 * presenter's others.
 */
package com.torteTro.shootTaxi.ui.activity.location_pick;

import com.torteTro.shootTaxi.base.BasePresenter;
import com.torteTro.shootTaxi.data.network.APIClient;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.HashMap;

public class LocationPickPresenter<V extends LocationPickIView> extends BasePresenter<V> implements LocationPickIPresenter<V> {
    @Override
    public void address(String s) {
        // getMvpView() is evaluated when the bound method references are built, so a view must be
        // attached before this is called. A null view throws NullPointerException here rather than
        // when the response arrives.
        getCompositeDisposable().add(APIClient.getAPIClient().address(s).observeOn(AndroidSchedulers.mainThread()).subscribeOn(Schedulers.io()).subscribe(((LocationPickIView) getMvpView())::onSuccess, ((LocationPickIView) getMvpView())::onError));
    }

    @Override
    public void addAddress(HashMap<String,Object> hashMap) {
        // Same threading and view rule as address; success goes to onSuccessAddress with the
        // untyped response.
        getCompositeDisposable().add(APIClient.getAPIClient().addAddress(hashMap).observeOn(AndroidSchedulers.mainThread()).subscribeOn(Schedulers.io()).subscribe(((LocationPickIView) getMvpView())::onSuccessAddress, ((LocationPickIView) getMvpView())::onError));

    }

    @Override
    public void removeFavouriteAddress(HashMap<String, Object> hashMap) {
        // Success goes to onSuccessAddressUnFavourite, so the view can tell a removal apart from
        // an add.
        getCompositeDisposable().add(APIClient.getAPIClient().removeFavouriteAddress(hashMap).observeOn(AndroidSchedulers.mainThread()).subscribeOn(Schedulers.io()).subscribe(((LocationPickIView) getMvpView())::onSuccessAddressUnFavourite, ((LocationPickIView) getMvpView())::onError));
    }
}
