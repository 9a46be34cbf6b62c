/*
 * Presenter contract for the checklist: one call that sends the answer map as request parameters.
 */
package com.torteTro.shootTaxi.ui.fragment.covid_list;

import com.torteTro.shootTaxi.base.MvpPresenter;

import java.util.HashMap;

public interface CovidDialogIPresenter <V extends CovidDialogIView>  extends MvpPresenter<V> {
    void callCovidCheckListApi(HashMap<String, Object> params);

}
