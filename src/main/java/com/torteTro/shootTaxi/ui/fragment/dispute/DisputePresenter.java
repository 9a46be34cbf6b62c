/*
 * Fetches dispute names and help data and posts disputes. Each call runs on the io scheduler and
 * delivers on the main thread to the attached view. Each subscription goes into the base
 * presenter's composite disposable.
 */
package com.torteTro.shootTaxi.ui.fragment.dispute;

import com.torteTro.shootTaxi.base.BasePresenter;
import com.torteTro.shootTaxi.data.network.APIClient;

import java.util.HashMap;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

public class DisputePresenter<V extends DisputeIView> extends BasePresenter<V> implements DisputeIPresenter<V> {

    /** The reasons a rider may raise: dispute_type "user". */
    @Override
    public void getDispute() {
        getCompositeDisposable().add(APIClient.getAPIClient().getDispute("user")
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .subscribe(getMvpView()::onSuccessDispute, getMvpView()::onError));
    }

    @Override
    public void help() {
        // The Help result is delivered to the view's onSuccess(Help).
        getCompositeDisposable().add(APIClient.getAPIClient().help()
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .subscribe(getMvpView()::onSuccess, getMvpView()::onError));
    }

    @Override
    public void dispute(HashMap<String, Object> hashMap) {
        // Posts the map built by DisputeFragment. Success goes to onSuccess and failure to
        // onError, the same handler used for the name list.
        getCompositeDisposable().add(APIClient.getAPIClient().dispute(hashMap)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .subscribe(getMvpView()::onSuccess, getMvpView()::onError));
    }
}
