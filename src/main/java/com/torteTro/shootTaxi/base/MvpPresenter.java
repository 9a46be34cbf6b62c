/*
 * Contract every presenter keeps: attach a view, later detach it.
 */
package com.torteTro.shootTaxi.base;

public interface MvpPresenter<V extends MvpView> {

    void attachView(V view);

    void onDetach();
}
