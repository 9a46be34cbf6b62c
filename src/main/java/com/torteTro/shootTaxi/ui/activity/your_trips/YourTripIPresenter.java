/*
 * Presenter contract for the trips screen; it adds nothing to MvpPresenter.
 */
package com.torteTro.shootTaxi.ui.activity.your_trips;

import com.torteTro.shootTaxi.base.MvpPresenter;

public interface YourTripIPresenter<V extends YourTripIView> extends MvpPresenter<V> {
}
