/*
 * Presenter contract for the active-trip screen, with a single call that starts loading the trips.
 */
package com.torteTro.shootTaxi.ui.fragment.active_trip;

import com.torteTro.shootTaxi.base.MvpPresenter;

public interface ActiveTripIPresenter<V extends ActiveTripIView> extends MvpPresenter<V> {
    void callActiveTripApi();
}
