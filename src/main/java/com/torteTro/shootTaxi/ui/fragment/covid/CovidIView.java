/*
 * View contract for the Covid screen, declaring nothing beyond MvpView.
 */
package com.torteTro.shootTaxi.ui.fragment.covid;

import com.torteTro.shootTaxi.base.MvpView;

public interface CovidIView extends MvpView {
}
