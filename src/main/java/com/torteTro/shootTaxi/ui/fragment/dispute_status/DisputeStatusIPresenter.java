/*
 * Presenter contract for the dispute status screen, adding nothing to MvpPresenter.
 */
package com.torteTro.shootTaxi.ui.fragment.dispute_status;

import com.torteTro.shootTaxi.base.MvpPresenter;

public interface  DisputeStatusIPresenter <V extends DisputeStatusIView> extends MvpPresenter<V> {

}
