/*
 * Trips screen presenter that relies wholly on BasePresenter's behaviour.
 */
package com.torteTro.shootTaxi.ui.activity.your_trips;

import com.torteTro.shootTaxi.base.BasePresenter;

public class YourTripPresenter<V extends YourTripIView> extends BasePresenter<V> implements YourTripIPresenter<V> {
}
