/*
 * Presenter contract for location picking: an address lookup by string, plus map-based calls to
 * add or remove a favourite address.
 */
package com.torteTro.shootTaxi.ui.activity.location_pick;

import com.torteTro.shootTaxi.base.MvpPresenter;

import java.util.HashMap;

public interface LocationPickIPresenter<V extends LocationPickIView> extends MvpPresenter<V> {
    void address(String s);

    void addAddress(HashMap<String,Object> hashMap);

    void removeFavouriteAddress(HashMap<String,Object> hashMap);
}
