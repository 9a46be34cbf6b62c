/*
 * Presenter contract for a view of type V: fetch one past trip's details by its id.
 */
package com.torteTro.shootTaxi.ui.activity.trip_detail;

import com.torteTro.shootTaxi.base.MvpPresenter;

public interface TripDetailsIPresenter<V extends TripDetailsIView> extends MvpPresenter<V> {
    void getPastTripDetails(Integer id);
}
