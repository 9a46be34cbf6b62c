/*
 * Declares the paged trip request: status code, page number and page size.
 */
package com.torteTro.shootTaxi.ui.fragment.past_trip;

import com.torteTro.shootTaxi.base.MvpPresenter;

public interface PastTripIPresenter<V extends PastTripIView> extends MvpPresenter<V> {
    void pastTrip(int status, int page, int limit);

}
