/*
 * Callbacks that a past-trip details request reports to: the detail records on success, or the
 * failure.
 */
package com.torteTro.shootTaxi.ui.activity.trip_detail;

import com.torteTro.shootTaxi.base.MvpView;
import com.torteTro.shootTaxi.data.network.model.trip_detail.TripDetailsModel;

import java.util.List;

public interface TripDetailsIView extends MvpView {

    void onSuccess(List<TripDetailsModel> tripDetailModel);

    @Override
    void onError(Throwable e);

}
