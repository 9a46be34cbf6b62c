/*
 * Callbacks for the saved-address request: the address response on success, or the error on
 * failure.
 */
package com.torteTro.shootTaxi.ui.fragment.wher_to;

import com.torteTro.shootTaxi.base.MvpView;
import com.torteTro.shootTaxi.data.network.model.AddressResponse;

public interface WhereToIView extends MvpView
{
    void onSuccessSavedAddress(AddressResponse addressResponse);

    void onErrorSavedAddress(Throwable e);
}
