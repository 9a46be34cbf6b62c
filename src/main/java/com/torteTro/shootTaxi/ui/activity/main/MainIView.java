/*
 * Receives the main screen's two results; which onSuccess overload runs is fixed at compile time
 * by the type each request emits.
 */
package com.torteTro.shootTaxi.ui.activity.main;

import com.torteTro.shootTaxi.base.MvpView;
import com.torteTro.shootTaxi.data.network.model.DataResponse;
import com.torteTro.shootTaxi.data.network.model.User;

public interface MainIView extends MvpView {

    void onSuccess(User user);

    void onSuccess(DataResponse dataResponse);
}
