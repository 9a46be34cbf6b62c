/*
 * View contract for the trips screen, adding nothing to MvpView.
 */
package com.torteTro.shootTaxi.ui.activity.your_trips;

import com.torteTro.shootTaxi.base.MvpView;

public interface YourTripIView extends MvpView {
}
