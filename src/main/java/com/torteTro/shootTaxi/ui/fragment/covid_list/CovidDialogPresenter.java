/*
 * Sends the checklist map through the shared API client on an I/O thread and delivers the outcome
 * to the attached view on the main thread.
 */
package com.torteTro.shootTaxi.ui.fragment.covid_list;

import com.torteTro.shootTaxi.base.BasePresenter;
import com.torteTro.shootTaxi.data.network.APIClient;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.HashMap;

public class CovidDialogPresenter<V extends CovidDialogIView> extends BasePresenter<V> implements CovidDialogIPresenter<V> {
    @Override
    public void callCovidCheckListApi(HashMap<String, Object> params) {
        // getMvpView() is evaluated when these method references are created, so a view must be
        // attached first; a null view throws NullPointerException right here. The subscription
        // joins the base presenter's composite disposable.
        getCompositeDisposable().add(
                APIClient.getAPIClient()
                        .covid_checklist(params)
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribeOn(Schedulers.io())
                        .subscribe(getMvpView()::onSuccessCovidCheckList, getMvpView()::onErrorCovidCheckList));
    }
}
