/*
 * Sends a lost-item report through the API client and passes the server's reply or failure back to
 * the attached LostIView.
 */
package com.torteTro.shootTaxi.ui.fragment.lost_item;

import com.torteTro.shootTaxi.base.BasePresenter;
import com.torteTro.shootTaxi.data.network.APIClient;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.HashMap;

public class LostPresenter<V extends LostIView> extends BasePresenter<V> implements LostIPresenter<V> {




    /**
     * Method to post data to recover the lost item
     * @param request input data
     */
    @Override
    public void postLostItem(HashMap<String, Object> request) {
        // The request runs on an io thread and its result arrives on the main thread. The
        // subscription is held in the presenter's composite disposable.
        getCompositeDisposable().add(APIClient.getAPIClient().dropItem(request)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .subscribe(s -> getMvpView().onSuccess(s),
                        throwable -> getMvpView().onError(throwable)));
    }
}
