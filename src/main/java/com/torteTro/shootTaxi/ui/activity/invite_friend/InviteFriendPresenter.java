/*
 * Loads the rider's profile on an io thread and hands the User to the view's onSuccess on the main
 * thread, or the error to onError; the subscription is added to the presenter's composite
 * disposable.
 */
package com.torteTro.shootTaxi.ui.activity.invite_friend;

import com.torteTro.shootTaxi.base.BasePresenter;
import com.torteTro.shootTaxi.data.network.APIClient;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

public class InviteFriendPresenter<V extends InviteFriendIView> extends BasePresenter<V> implements InviteFriendIPresenter<V> {

    @Override
    public void profile() {
        getCompositeDisposable().add(APIClient.getAPIClient().profile()
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .subscribe(getMvpView()::onSuccess, getMvpView()::onError));
    }
}
