/*
 * Loads the wallet history on the io scheduler and passes the response or the error to the
 * attached view on the main thread. The subscription is tracked in the composite disposable, and
 * getMvpView() is read at call time, so attachView must come first.
 */
package com.torteTro.shootTaxi.ui.activity.passbook;

import com.torteTro.shootTaxi.base.BasePresenter;
import com.torteTro.shootTaxi.data.network.APIClient;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

public class WalletHistoryPresenter<V extends WalletHistoryIView> extends BasePresenter<V> implements WalletHistoryIPresenter<V> {

    @Override
    public void wallet() {
        getCompositeDisposable().add(APIClient.getAPIClient().wallet()
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .subscribe(getMvpView()::onSuccess, getMvpView()::onError));
    }
}
