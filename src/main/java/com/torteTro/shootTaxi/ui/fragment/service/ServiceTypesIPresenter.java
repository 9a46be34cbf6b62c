/*
 * Declares the three calls the service-types screen starts: listing services, estimating a fare
 * and sending a ride request, each built from a key-value map.
 */
package com.torteTro.shootTaxi.ui.fragment.service;

import com.torteTro.shootTaxi.base.MvpPresenter;

import java.util.HashMap;
import java.util.Map;

public interface ServiceTypesIPresenter<V extends ServiceTypesIView> extends MvpPresenter<V> {
    void services(HashMap<String, Object> hashMap);

    void callEstimatedFairApi(Map<String, Object> map);

    void rideNow(HashMap<String, Object> hashMap);
}
