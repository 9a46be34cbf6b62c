/*
 * Presenter contract for CovidIView screens, adding nothing to MvpPresenter.
 */
package com.torteTro.shootTaxi.ui.fragment.covid;

import com.torteTro.shootTaxi.base.MvpPresenter;

public interface CovidIPresenter<V extends CovidIView> extends MvpPresenter<V> {

}
