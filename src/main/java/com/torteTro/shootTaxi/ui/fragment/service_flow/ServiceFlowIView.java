/*
 * Callbacks a view implements to hear the success or failure of each of the two presenter
 * requests.
 */
package com.torteTro.shootTaxi.ui.fragment.service_flow;

import com.torteTro.shootTaxi.base.MvpView;

public interface ServiceFlowIView extends MvpView {


    void onSuccessCovidCheckList(Object object);

    void onErrorCovidCheckList(Throwable e);

    void onSuccessVoiceCall(retrofit2.Response<Void> response);

    void onErrorVoiceCall(Throwable e);
}
