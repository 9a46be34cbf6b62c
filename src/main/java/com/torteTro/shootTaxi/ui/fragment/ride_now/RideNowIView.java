/*
 * View contract for the ride-now screen; it adds nothing to MvpView.
 */
package com.torteTro.shootTaxi.ui.fragment.ride_now;

import com.torteTro.shootTaxi.base.MvpView;

public interface RideNowIView extends MvpView {
}
