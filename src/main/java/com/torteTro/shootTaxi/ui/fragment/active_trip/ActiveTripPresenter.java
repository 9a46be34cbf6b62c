/*
 * Loads the active trips from the API client and reports the result to the attached view.
 */
package com.torteTro.shootTaxi.ui.fragment.active_trip;

import com.torteTro.shootTaxi.base.BasePresenter;
import com.torteTro.shootTaxi.data.network.APIClient;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

public class ActiveTripPresenter<V extends ActiveTripIView> extends BasePresenter<V> implements ActiveTripIPresenter<V> {

    @Override
    public void callActiveTripApi() {
        // The request runs on an io thread and delivers its result on the main thread. Each call
        // adds one more subscription to the composite disposable.
        getCompositeDisposable().add(APIClient.getAPIClient()
                .activeTrip()
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .subscribe(finalList -> getMvpView().onSuccessActiveTrip(finalList),
                        e -> getMvpView().onErrorActiveTrip(e)));
    }
}
