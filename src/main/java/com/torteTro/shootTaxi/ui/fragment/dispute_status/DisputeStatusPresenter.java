/*
 * Dispute status presenter that declares no methods, so all its behaviour comes from
 * BasePresenter.
 */
package com.torteTro.shootTaxi.ui.fragment.dispute_status;

import com.torteTro.shootTaxi.base.BasePresenter;

public class DisputeStatusPresenter<V extends DisputeStatusIView> extends BasePresenter<V> implements DisputeStatusIPresenter<V> {
}
