/*
 * Presenter for the ride-now screen; it adds nothing to BasePresenter.
 */
package com.torteTro.shootTaxi.ui.fragment.ride_now;

import com.torteTro.shootTaxi.base.BasePresenter;

public class RideNowPresenter<V extends RideNowIView> extends BasePresenter<V> implements RideNowIPresenter<V> {
}
