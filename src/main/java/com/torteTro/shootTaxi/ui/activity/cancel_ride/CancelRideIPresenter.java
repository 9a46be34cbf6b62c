/*
 * Presenter contract for the cancel-ride screen: load the cancel reasons, and send a cancel
 * request given as a key/value map.
 */
package com.torteTro.shootTaxi.ui.activity.cancel_ride;

import com.torteTro.shootTaxi.base.MvpPresenter;

import java.util.HashMap;

public interface CancelRideIPresenter<V extends CancelRideIView> extends MvpPresenter<V> {
    void callGetReasonsApi();

    void callCancelRequestApi(HashMap<String, Object> hashMap);
}
