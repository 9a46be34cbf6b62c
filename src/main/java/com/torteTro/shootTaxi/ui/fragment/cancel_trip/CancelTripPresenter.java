/*
 * Requests one page of trips through the shared API client and hands the outcome to the attached
 * view. The network call subscribes on an io thread and delivers on the Android main thread. The
 * subscription is kept in the composite disposable that BasePresenter provides.
 */
package com.torteTro.shootTaxi.ui.fragment.cancel_trip;

import com.torteTro.shootTaxi.base.BasePresenter;
import com.torteTro.shootTaxi.data.network.APIClient;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

public class CancelTripPresenter<V extends CancelTripIView> extends BasePresenter<V>
    implements CancelTripIPresenter<V> {

    @Override
    public void callCancelTripApi(Integer tripType, Integer page, Integer limit) {
        // getMvpView() is evaluated when the method references are created, at subscription time.
        // The view must therefore already be attached, and a null view throws NullPointerException
        // at once instead of at delivery.
        getCompositeDisposable().add(APIClient
                .getAPIClient()
                .cancelTrip(tripType, page, limit)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .subscribe(getMvpView()::onSuccess, getMvpView()::onError));
    }
}
