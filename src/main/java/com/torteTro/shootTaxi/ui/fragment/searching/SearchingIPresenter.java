/*
 * Contract for a presenter that cancels a pending ride request from a map of fields.
 */
package com.torteTro.shootTaxi.ui.fragment.searching;

import com.torteTro.shootTaxi.base.MvpPresenter;

import java.util.HashMap;

import retrofit2.http.FieldMap;

public interface SearchingIPresenter<V extends SearchingIView> extends MvpPresenter<V> {

    void cancelRequest(@FieldMap HashMap<String, Object> map);
}
