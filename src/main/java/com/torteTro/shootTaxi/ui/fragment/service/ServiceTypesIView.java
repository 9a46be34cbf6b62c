/*
 * Callbacks through which a service-types screen receives service lists, fare estimates and
 * ride-request results, with fare-estimate failures reported apart from other errors.
 */
package com.torteTro.shootTaxi.ui.fragment.service;

import com.torteTro.shootTaxi.base.MvpView;
import com.torteTro.shootTaxi.data.network.model.EstimateFare;
import com.torteTro.shootTaxi.data.network.model.Service;

import java.util.List;

public interface ServiceTypesIView extends MvpView {

    void onSuccess(List<Service> response);

    void onSuccessEstimated(EstimateFare response);

    @Override
    void onError(Throwable e);

    void onErrorEstimated(Throwable e);

    void onSuccess(Object response);
}
