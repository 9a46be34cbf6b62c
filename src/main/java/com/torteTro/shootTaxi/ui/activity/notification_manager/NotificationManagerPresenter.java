/*
 * Fetches the notification manager data on the io scheduler and hands the result or the error to
 * the attached view on the main thread. The subscription joins the presenter's composite
 * disposable, and the view is read at call time, so it must be attached first.
 */
package com.torteTro.shootTaxi.ui.activity.notification_manager;

import com.torteTro.shootTaxi.base.BasePresenter;
import com.torteTro.shootTaxi.data.network.APIClient;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

public class NotificationManagerPresenter<V extends NotificationManagerIView> extends BasePresenter<V>
        implements NotificationManagerIPresenter<V> {

    @Override
    public void getNotificationManager() {
        getCompositeDisposable().add(APIClient.getAPIClient().getNotificationManager()
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .subscribe(getMvpView()::onSuccess, getMvpView()::onError));
    }
}
