/*
 * Runs each request on an io thread and hands the result or error back to the attached view on the
 * main thread. Each subscription is added to the base presenter's composite disposable, so the
 * presenter keeps hold of it after the call returns.
 */
package com.torteTro.shootTaxi.ui.fragment.service_flow;

import com.torteTro.shootTaxi.base.BasePresenter;
import com.torteTro.shootTaxi.data.network.APIClient;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.HashMap;

public class ServiceFlowPresenter <V extends ServiceFlowIView>
        extends BasePresenter<V> implements ServiceFlowIPresenter<V> {

    @Override
    public void callCovidCheckListApi(HashMap<String, Object> map) {
        // getMvpView() is read once, when the method references are built, so the view must
        // already be attached when this is called.
        getCompositeDisposable().add(APIClient.getAPIClient().covid_checklist(map)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .subscribe(getMvpView()::onSuccessCovidCheckList, getMvpView()::onErrorCovidCheckList)
        );
    }

    @Override
    public void callVoiceCallApi(String to, int is_show) {
        // The success callback receives a retrofit Response with no body, so only its status and
        // headers carry information.
        getCompositeDisposable().add(APIClient.getAPIClient().voiceCall(to,is_show)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .subscribe(getMvpView()::onSuccessVoiceCall, getMvpView()::onErrorVoiceCall)
        );
    }
}
