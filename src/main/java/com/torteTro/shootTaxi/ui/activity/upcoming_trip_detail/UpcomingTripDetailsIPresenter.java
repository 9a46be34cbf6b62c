/*
 * Contract for a presenter that loads the details of one upcoming trip by its id.
 */
package com.torteTro.shootTaxi.ui.activity.upcoming_trip_detail;

import com.torteTro.shootTaxi.base.MvpPresenter;

public interface UpcomingTripDetailsIPresenter<V extends UpcomingTripDetailsIView> extends MvpPresenter<V> {
    void getUpcomingTripDetails(Integer tripId);
}
