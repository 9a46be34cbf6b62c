/*
 * View callbacks for the active-trip screen: one receives the loaded trips, the other the load
 * failure.
 */
package com.torteTro.shootTaxi.ui.fragment.active_trip;

import com.torteTro.shootTaxi.base.MvpView;
import com.torteTro.shootTaxi.data.network.model.Datum;

import java.util.List;

public interface ActiveTripIView extends MvpView {
    void onSuccessActiveTrip(List<Datum> datumTrips);

    void onErrorActiveTrip(Throwable e);
}
