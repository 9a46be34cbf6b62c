/*
 * Callbacks through which a booking presenter delivers a sent ride request, a coupon list, or a
 * failure to the screen.
 */
package com.torteTro.shootTaxi.ui.fragment.book_ride;

import com.torteTro.shootTaxi.base.MvpView;
import com.torteTro.shootTaxi.data.network.model.PromoResponse;
import com.torteTro.shootTaxi.data.network.model.SendRequest;

public interface BookRideIView extends MvpView {
    void onSuccess(SendRequest response);

    void onSuccessCoupon(PromoResponse response);

    void onError(Throwable e);

}
