/*
 * Fetches an upcoming trip's details through the shared API client and hands the result to the
 * attached view. The request runs on the io scheduler, and its outcome is delivered on the Android
 * main thread. The subscription joins the presenter's composite disposable so it can be disposed
 * along with the others. The lambdas look up the view only when a result or error arrives.
 */
package com.torteTro.shootTaxi.ui.activity.upcoming_trip_detail;

import com.torteTro.shootTaxi.base.BasePresenter;
import com.torteTro.shootTaxi.data.network.APIClient;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

public class UpcomingTripDetailsPresenter<V extends UpcomingTripDetailsIView> extends BasePresenter<V> implements UpcomingTripDetailsIPresenter<V> {
    @Override
    public void getUpcomingTripDetails(Integer tripId) {
        getCompositeDisposable().add(
                APIClient.getAPIClient().upcomingTripDetails(tripId)
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribeOn(Schedulers.io())
                        .subscribe(tripDetailsModels -> getMvpView().onSuccess(tripDetailsModels), throwable -> getMvpView().onError(throwable))
        );
    }
}
