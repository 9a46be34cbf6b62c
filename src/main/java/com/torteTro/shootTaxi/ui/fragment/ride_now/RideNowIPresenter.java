/*
 * Presenter contract for the ride-now screen; it adds nothing to MvpPresenter.
 */
package com.torteTro.shootTaxi.ui.fragment.ride_now;

import com.torteTro.shootTaxi.base.MvpPresenter;

public interface RideNowIPresenter<V extends RideNowIView> extends MvpPresenter<V> {
}
