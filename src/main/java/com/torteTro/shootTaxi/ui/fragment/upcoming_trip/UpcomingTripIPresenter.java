/*
 * Contract for the upcoming-trips presenter: request one page by page number and size, and cancel
 * a request described by a field map.
 */
package com.torteTro.shootTaxi.ui.fragment.upcoming_trip;

import com.torteTro.shootTaxi.base.MvpPresenter;

import java.util.HashMap;

public interface UpcomingTripIPresenter<V extends UpcomingTripIView> extends MvpPresenter<V>{
    void upcomingTrip(int page, int limit);
    void cancelRequest(HashMap<String, Object> map);
}
