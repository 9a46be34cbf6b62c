/*
 * Callbacks the cancel-ride presenter uses to return the reason list and the cancel reply, each
 * with its own error callback.
 */
package com.torteTro.shootTaxi.ui.activity.cancel_ride;

import com.torteTro.shootTaxi.base.MvpView;
import com.torteTro.shootTaxi.data.network.model.CancelResponse;

import java.util.List;

public interface CancelRideIView extends MvpView {
    public void onSuccessGetReasons(List<CancelResponse> cancelResponse);

    public void onErrorGetReasons(Throwable e);

    public void onSuccessCancelRequest(Object o);

    public void onErrorCancelRequest(Throwable e);
}
