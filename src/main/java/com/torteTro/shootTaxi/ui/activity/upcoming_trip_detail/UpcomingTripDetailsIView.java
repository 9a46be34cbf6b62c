/*
 * Callbacks through which a view receives the trip detail list for an upcoming trip, or the error
 * that ended the request.
 */
package com.torteTro.shootTaxi.ui.activity.upcoming_trip_detail;

import com.torteTro.shootTaxi.base.MvpView;
import com.torteTro.shootTaxi.data.network.model.trip_detail.TripDetailsModel;

import java.util.List;

public interface UpcomingTripDetailsIView extends MvpView {
    void onSuccess(List<TripDetailsModel> detailsModels);

    void onError(Throwable e);
}
