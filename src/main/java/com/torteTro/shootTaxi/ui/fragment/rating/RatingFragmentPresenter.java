/*
 * Sends the rating map to the API on an io thread and hands the response or error to the attached
 * view on the main thread. The subscription is kept in the presenter's composite disposable.
 */
package com.torteTro.shootTaxi.ui.fragment.rating;

import com.torteTro.shootTaxi.base.BasePresenter;
import com.torteTro.shootTaxi.data.network.APIClient;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.HashMap;

public class RatingFragmentPresenter<V extends RatingFragmentIView> extends BasePresenter<V> implements RatingFragmentIPresenter<V> {
    @Override
    public void rate(HashMap<String, Object> map) {
        // getMvpView() is evaluated when rate runs, not when the response arrives, so the view
        // must be attached before this call.
        getCompositeDisposable().add(APIClient
                .getAPIClient()
                .rate(map)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .subscribe(getMvpView()::onSuccessRate, getMvpView()::onErrorRate));
    }
}
