/*
 * Requests the saved addresses through the API client on the io scheduler and delivers the reply
 * or the error to the view on the Android main thread. The subscription is kept in the base
 * presenter's composite disposable.
 */
package com.torteTro.shootTaxi.ui.fragment.wher_to;

import com.torteTro.shootTaxi.base.BasePresenter;
import com.torteTro.shootTaxi.data.network.APIClient;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

public class WhereToPresenter<V extends WhereToIView> extends BasePresenter<V> implements WhereToIPresenter<V>
{

    @Override
    public void getSavedAddress(String token)
    {
        // The method references evaluate getMvpView() when this call is made, not when the reply
        // comes. A view must therefore be attached before calling, and the view attached at that
        // moment receives the result.
        getCompositeDisposable().add(APIClient.getAPIClient()
                .address(token).observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .subscribe(
                        getMvpView()::onSuccessSavedAddress,
                        getMvpView()::onErrorSavedAddress
                ));
    }
}
