/*
 * Sends a ride request and fetches the promo code list. Each runs as an Rx call on an io thread,
 * with results delivered on the main thread to the view's onSuccess, onSuccessCoupon or onError;
 * the disposables go into the base presenter's composite.
 */
package com.torteTro.shootTaxi.ui.fragment.book_ride;

import com.torteTro.shootTaxi.base.BasePresenter;
import com.torteTro.shootTaxi.data.network.APIClient;

import java.util.HashMap;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

public class BookRidePresenter<V extends BookRideIView> extends BasePresenter<V> implements BookRideIPresenter<V> {

    @Override
    public void rideNow(HashMap<String, Object> bookData) {
        // getMvpView() is evaluated when the call is made, so the view must be attached first.
        getCompositeDisposable().add(APIClient.getAPIClient().sendRequest(bookData)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .subscribe(getMvpView()::onSuccess, getMvpView()::onError));
    }

    @Override
    public void getCouponList() {
        getCompositeDisposable().add(APIClient.getAPIClient().promocodesList()
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .subscribe(getMvpView()::onSuccessCoupon, getMvpView()::onError));
    }
}
