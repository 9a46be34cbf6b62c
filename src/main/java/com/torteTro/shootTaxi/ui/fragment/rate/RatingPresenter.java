/*
 * Posts a ride rating on the io scheduler and delivers the result on the main thread. Success goes
 * to the view's onSuccess and failure to onError.
 */
package com.torteTro.shootTaxi.ui.fragment.rate;

import com.torteTro.shootTaxi.base.BasePresenter;
import com.torteTro.shootTaxi.data.network.APIClient;

import java.util.HashMap;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

public class RatingPresenter<V extends RatingIView> extends BasePresenter<V> implements RatingIPresenter<V> {

    @Override
    public void rate(HashMap<String, Object> hashMap) {
        // The subscription joins the composite disposable held by the base presenter.
        getCompositeDisposable().add(APIClient.getAPIClient().rate(hashMap)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .subscribe(getMvpView()::onSuccess, getMvpView()::onError));
    }
}
