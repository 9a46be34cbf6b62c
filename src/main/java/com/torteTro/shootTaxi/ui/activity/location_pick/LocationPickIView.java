/*
 * Callbacks for location picking: lookups arrive as an AddressResponse, adding and unfavouriting
 * arrive as untyped objects, and failures come through onError.
 */
package com.torteTro.shootTaxi.ui.activity.location_pick;

import com.torteTro.shootTaxi.base.MvpView;
import com.torteTro.shootTaxi.data.network.model.AddressResponse;

public interface LocationPickIView extends MvpView {

    void onSuccessAddress(Object o);

    void onSuccessAddressUnFavourite(Object o);

    void onSuccess(AddressResponse response);

    @Override
    void onError(Throwable e);
}
