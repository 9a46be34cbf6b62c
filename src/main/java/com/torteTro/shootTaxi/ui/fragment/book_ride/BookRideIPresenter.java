/*
 * Presenter contract for the booking screen: send a ride request from a key-value map and fetch
 * coupons.
 */
package com.torteTro.shootTaxi.ui.fragment.book_ride;

import com.torteTro.shootTaxi.base.MvpPresenter;

import java.util.HashMap;

public interface BookRideIPresenter<V extends BookRideIView> extends MvpPresenter<V> {

    void rideNow(HashMap<String, Object> bookData);

    void getCouponList();
}
