/*
 * Declares the single share-ride request, with its parameters passed as a map.
 */
package com.torteTro.shootTaxi.ui.fragment.sos;

import com.torteTro.shootTaxi.base.MvpPresenter;

import java.util.HashMap;

public interface SosIPresenter<V extends SosIView> extends MvpPresenter<V> {
    void  callShareRideApi(HashMap<String, Object> map);
}
