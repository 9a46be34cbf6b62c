/*
 * Declares the presenter side of the service flow screen: a checklist request sent as a key-value
 * map and a voice call request.
 */
package com.torteTro.shootTaxi.ui.fragment.service_flow;

import com.torteTro.shootTaxi.base.MvpPresenter;

import java.util.HashMap;

public interface ServiceFlowIPresenter<V extends ServiceFlowIView> extends MvpPresenter<V> {

    void callCovidCheckListApi(HashMap<String, Object> map);

    void callVoiceCallApi(String to, int is_show);


}
