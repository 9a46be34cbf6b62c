/*
 * Sends the share-ride request on an io thread and delivers the ShareRideModel or the error to the
 * attached view on the main thread.
 */
package com.torteTro.shootTaxi.ui.fragment.sos;

import com.torteTro.shootTaxi.base.BasePresenter;
import com.torteTro.shootTaxi.data.network.APIClient;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.HashMap;

public class SosPresenter<V extends SosIView> extends BasePresenter<V> implements SosIPresenter<V> {
    @Override
    public void callShareRideApi(HashMap<String, Object> map) {
        // The view is captured when this call is made, so attachView must come first; SosFragment
        // does that in initView.
        getCompositeDisposable().add(APIClient.getAPIClient().getShareRide(map)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .subscribe(getMvpView()::onSuccessShareRide, getMvpView()::onErrorShareRide)
        );
    }
}
