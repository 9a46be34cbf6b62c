/*
 * Callbacks for a cancel-ride view. A cancellation request and the loading of reasons each report
 * success and failure through separate methods.
 */
package com.torteTro.shootTaxi.ui.fragment.cancel_ride;

import com.torteTro.shootTaxi.base.MvpView;
import com.torteTro.shootTaxi.data.network.model.CancelResponse;

import java.util.List;

public interface CancelRideIView extends MvpView {
    void onSuccess(Object updateTripModel);
    void onError(Throwable e);

    /**
     * A result whose static type is List resolves to this overload at compile time, while anything
     * typed as Object goes to the overload above.
     */
    void onSuccess(List<CancelResponse> response);

    void onReasonError(Throwable e);
}
