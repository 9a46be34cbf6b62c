/*
 * Sends the password map on an io thread and delivers the reply to the attached view on the main
 * thread.
 */
package com.torteTro.shootTaxi.ui.activity.change_password;

import com.torteTro.shootTaxi.base.BasePresenter;
import com.torteTro.shootTaxi.data.network.APIClient;

import java.util.HashMap;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

public class ChangePasswordPresenter<V extends ChangePasswordIView> extends BasePresenter<V> implements ChangePasswordIPresenter<V> {

    @Override
    public void changePassword(HashMap<String, Object> map) {
        // getMvpView() is evaluated once here, when the method references are built, so the result
        // goes to the view that was attached at the time of the call.
        getCompositeDisposable().add(APIClient.getAPIClient().changePassword(map)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .subscribe(getMvpView()::onSuccess, getMvpView()::onError));
    }
}
