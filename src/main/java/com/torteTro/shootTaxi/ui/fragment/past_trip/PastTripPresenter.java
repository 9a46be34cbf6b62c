/*
 * Fetches one page of trips from the API client and hands the result or the error to the attached
 * view.
 */
package com.torteTro.shootTaxi.ui.fragment.past_trip;

import android.util.Log;

import com.torteTro.shootTaxi.base.BasePresenter;
import com.torteTro.shootTaxi.data.network.APIClient;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

public class PastTripPresenter<V extends PastTripIView> extends BasePresenter<V> implements PastTripIPresenter<V> {
    public static final String TAG = "PastTripPresenter";

    @Override
    public void pastTrip(int status, int page, int limit) {
        Log.e(TAG, "limit : " + limit + ", currentPage : " + page);
        // The request runs on the io scheduler and answers on the main thread, where widgets are
        // touched; getMvpView() is read when pastTrip is called.
        getCompositeDisposable().add(APIClient.getAPIClient()
                .pastTrip(status, page, limit)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .subscribe(getMvpView()::onSuccess, getMvpView()::onError));
    }
}
