/*
 * Presenter bound to CovidIView views, with all behavior inherited from BasePresenter.
 */
package com.torteTro.shootTaxi.ui.fragment.covid;

import com.torteTro.shootTaxi.base.BasePresenter;

public class CovidPresenter<V extends CovidIView> extends BasePresenter<V> implements CovidIPresenter<V> {
}
