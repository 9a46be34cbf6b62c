/*
 * Callbacks for a trip page request: the parsed page model on success, or the failure.
 */
package com.torteTro.shootTaxi.ui.fragment.cancel_trip;

import com.torteTro.shootTaxi.base.MvpView;
import com.torteTro.shootTaxi.data.network.model.CancelTripModel;

public interface CancelTripIView extends MvpView {
    void onSuccess(CancelTripModel cancelTripModel);
    void onError(Throwable e);
}
