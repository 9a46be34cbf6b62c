/*
 * View contract for the dispute status screen, adding nothing to MvpView.
 */
package com.torteTro.shootTaxi.ui.fragment.dispute_status;

import com.torteTro.shootTaxi.base.MvpView;

public interface  DisputeStatusIView extends MvpView {
}
