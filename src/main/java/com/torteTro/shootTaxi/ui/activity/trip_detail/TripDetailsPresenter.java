/*
 * Fetches a past trip's details from the API client and hands the result to the attached view.
 */
package com.torteTro.shootTaxi.ui.activity.trip_detail;

import com.torteTro.shootTaxi.base.BasePresenter;
import com.torteTro.shootTaxi.data.network.APIClient;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

public class TripDetailsPresenter <V extends TripDetailsIView> extends BasePresenter<V>
        implements TripDetailsIPresenter<V> {


    @Override
    public void getPastTripDetails(Integer id) {
        // The call runs on an io thread and delivers on the main thread; getMvpView() is read once
        // here, so a null view throws at subscribe.
        getCompositeDisposable().add(APIClient.getAPIClient().pastTripDetails(id)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .subscribe(getMvpView()::onSuccess,getMvpView()::onError));
    }
}
