/*
 * Cancels a pending ride request from the searching screen. The call runs on the io scheduler and
 * its result reaches the view on the main thread.
 */
package com.torteTro.shootTaxi.ui.fragment.searching;

import com.torteTro.shootTaxi.base.BasePresenter;
import com.torteTro.shootTaxi.data.network.APIClient;

import java.util.HashMap;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

public class SearchingPresenter<V extends SearchingIView> extends BasePresenter<V> implements SearchingIPresenter<V> {

    @Override
    public void cancelRequest(HashMap<String, Object> map) {
        // Calls the same cancelRequest endpoint as the cancel-ride dialog. The subscription goes
        // into the base presenter's composite disposable.
        getCompositeDisposable().add(APIClient.getAPIClient().cancelRequest(map)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .subscribe(getMvpView()::onSuccess, getMvpView()::onError));
    }
}
