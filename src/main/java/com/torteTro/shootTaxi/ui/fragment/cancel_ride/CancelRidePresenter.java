/*
 * Runs the cancel-ride API calls on the io scheduler and delivers their results on the Android
 * main thread to the attached view. Each subscription is added to the presenter's composite
 * disposable.
 */
package com.torteTro.shootTaxi.ui.fragment.cancel_ride;

import com.torteTro.shootTaxi.base.BasePresenter;
import com.torteTro.shootTaxi.data.network.APIClient;

import java.util.HashMap;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

public class CancelRidePresenter<V extends CancelRideIView> extends BasePresenter<V> implements CancelRideIPresenter<V> {

    @Override
    public void cancelRequest(HashMap<String, Object> request) {
        // The map from the dialog holds request_id and cancel_reason. The result goes to onSuccess
        // and a failure to onError.
        getCompositeDisposable().add(APIClient.getAPIClient().cancelRequest(request)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .subscribe(getMvpView()::onSuccess, getMvpView()::onError));
    }

    @Override
    public void getReasons() {
        // A failure here goes to onReasonError, so the view can tell a failed list load from a
        // failed cancel.
        getCompositeDisposable().add(APIClient.getAPIClient().getCancelReasons()
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .subscribe(getMvpView()::onSuccess, getMvpView()::onReasonError));
    }
}
