/*
 * Callbacks the presenter uses for replies: a page of trips, the reply to a cancel request, and
 * any failure.
 */
package com.torteTro.shootTaxi.ui.fragment.upcoming_trip;

import com.torteTro.shootTaxi.base.MvpView;
import com.torteTro.shootTaxi.data.network.model.address.UpcomingTripModel;

public interface UpcomingTripIView extends MvpView {
    void onSuccess(UpcomingTripModel model);

    void onSuccess(Object response);

    void onError(Throwable e);
}
