/*
 * Callbacks through which the share-ride request reports its parsed model or its error to the
 * view.
 */
package com.torteTro.shootTaxi.ui.fragment.sos;

import com.torteTro.shootTaxi.base.MvpView;
import com.torteTro.shootTaxi.data.network.model.ShareRideModel;

public interface SosIView extends MvpView {

    void onSuccessShareRide(ShareRideModel shareRideModel);

    void onErrorShareRide(Throwable e);
}
