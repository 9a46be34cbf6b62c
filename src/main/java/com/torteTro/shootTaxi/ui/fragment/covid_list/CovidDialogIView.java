/*
 * View callbacks that receive the checklist call's raw response object or its failure.
 */
package com.torteTro.shootTaxi.ui.fragment.covid_list;

import com.torteTro.shootTaxi.base.MvpView;

public interface CovidDialogIView extends MvpView {
    void onSuccessCovidCheckList(Object response);

    void onErrorCovidCheckList(Throwable error);
}
