/*
 * Declares the main screen's two requests: loading the user's profile and checking the current
 * status.
 */
package com.torteTro.shootTaxi.ui.activity.main;

import com.torteTro.shootTaxi.base.MvpPresenter;

public interface MainIPresenter<V extends MainIView> extends MvpPresenter<V> {

    void getProfile();

    void checkStatus();
}
