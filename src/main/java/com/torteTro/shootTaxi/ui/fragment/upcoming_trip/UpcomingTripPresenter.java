/*
 * Sends the upcoming-trip and cancel requests through the shared API client using RxJava. The
 * network work runs on the io scheduler, and results are delivered on the Android main thread to
 * the attached view's callbacks. Each subscription is kept in the base presenter's composite
 * disposable.
 */
package com.torteTro.shootTaxi.ui.fragment.upcoming_trip;

import com.torteTro.shootTaxi.base.BasePresenter;
import com.torteTro.shootTaxi.data.network.APIClient;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.HashMap;

import retrofit2.http.FieldMap;

public class UpcomingTripPresenter<V extends UpcomingTripIView> extends BasePresenter<V> implements UpcomingTripIPresenter<V>{

    @Override
    public void upcomingTrip(int page, int limit)
    {
        // The lambdas call getMvpView() only when a reply or error arrives, so they reach
        // whichever view is attached at that time; errors go to onError, which also rolls back
        // paging.
        getCompositeDisposable().add(APIClient.getAPIClient()
                .upcomingTrip(page, limit)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .subscribe(
                        model -> getMvpView().onSuccess(model),
                        e -> getMvpView().onError(e))
        );
    }

    @Override
    public void cancelRequest(@FieldMap HashMap<String, Object> map)
    {
        // The map is forwarded to the API client as is; its reply and errors go to the same view
        // callbacks as the page request.
        getCompositeDisposable().add(APIClient.getAPIClient()
                .cancelRequest(map)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .subscribe(
                        model -> getMvpView().onSuccess(model),
                        e -> getMvpView().onError(e))
        );
    }
}
