/*
 * Receives either one page of past trips or the error from the request.
 */
package com.torteTro.shootTaxi.ui.fragment.past_trip;

import com.torteTro.shootTaxi.base.MvpView;
import com.torteTro.shootTaxi.data.network.model.address.PastTripModel;

public interface PastTripIView extends MvpView {
    void onSuccess(PastTripModel data);

    void onError(Throwable throwable);
}
