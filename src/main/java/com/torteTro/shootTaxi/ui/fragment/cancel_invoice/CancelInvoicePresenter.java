/*
 * Runs payment and updateRequest as Rx calls on an io thread. Results are delivered on the main
 * thread to onSuccessPayment or onSuccessUpdate, and failures to onError; the updateRequest
 * response is passed on untyped.
 */
package com.torteTro.shootTaxi.ui.fragment.cancel_invoice;

import com.torteTro.shootTaxi.base.BasePresenter;
import com.torteTro.shootTaxi.data.network.APIClient;

import java.util.HashMap;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

public class CancelInvoicePresenter<V extends CancelInvoiceIView> extends BasePresenter<V> implements CancelInvoiceIPresenter<V> {

    @Override
    public void payment(HashMap<String, Object> map) {
        // The receiver of each method reference is taken when the call is made, so the view must
        // be attached beforehand.
        getCompositeDisposable().add(APIClient.getAPIClient().payment(map)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .subscribe(getMvpView()::onSuccessPayment, getMvpView()::onError));
    }

    @Override
    public void updateRequest(HashMap<String, Object> map) {
        getCompositeDisposable().add(APIClient.getAPIClient().updateRequest(map)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .subscribe(getMvpView()::onSuccessUpdate, getMvpView()::onError));
    }
}
