/*
 * Runs the main screen's profile and status requests on the io scheduler and delivers each result
 * or error to the attached view on the Android main thread. Both subscriptions join the
 * presenter's composite disposable. The status check also keeps its own handle in lastCheck, so a
 * repeated call can cancel the one still in flight.
 */
package com.torteTro.shootTaxi.ui.activity.main;

import com.torteTro.shootTaxi.base.BasePresenter;
import com.torteTro.shootTaxi.data.network.APIClient;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

public class MainPresenter<V extends MainIView> extends BasePresenter<V> implements MainIPresenter<V> {

    /**
     * Handle of the most recent status subscription; null until checkStatus first runs.
     */
    private Disposable lastCheck;

    @Override
    public void getProfile() {
        // getMvpView() is evaluated when subscribe is called, so the view must already be
        // attached; a null view throws at once. subscribeOn affects the upstream call wherever it
        // sits, so the request runs on io even though observeOn comes first.
        getCompositeDisposable().add(APIClient.getAPIClient().profile()
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .subscribe(getMvpView()::onSuccess, getMvpView()::onError));
    }

    /**
     * A newer question drops the answer to an older one, which may tell of a ride since cancelled.
     */
    @Override
    public void checkStatus() {
        if (lastCheck != null) {
            // Disposing stops the earlier chain before it can call either view callback.
            lastCheck.dispose();
        }
        lastCheck = APIClient.getAPIClient().checkStatus()
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .subscribe(getMvpView()::onSuccess, getMvpView()::onError);
        getCompositeDisposable().add(lastCheck);
    }
}
