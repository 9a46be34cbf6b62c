/*
 * Presenter contract for cancelling a ride: it submits a key-value cancellation request and
 * fetches the list of reasons.
 */
package com.torteTro.shootTaxi.ui.fragment.cancel_ride;

import com.torteTro.shootTaxi.base.MvpPresenter;

import java.util.HashMap;

public interface CancelRideIPresenter<V extends CancelRideIView> extends MvpPresenter<V> {

    void cancelRequest(HashMap<String, Object> request);
    void getReasons();
}
