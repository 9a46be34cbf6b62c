/*
 * Presenter contract for requesting one page of trips of a given type, with page number and page
 * size.
 */
package com.torteTro.shootTaxi.ui.fragment.cancel_trip;

import com.torteTro.shootTaxi.base.MvpPresenter;

public interface CancelTripIPresenter<V extends CancelTripIView> extends MvpPresenter<V> {

    void callCancelTripApi(Integer tripType, Integer page, Integer limit);
}
