/*
 * Presenter contract with one call that posts a provider availability request map.
 */
package com.torteTro.shootTaxi.ui.fragment.offline;

import com.torteTro.shootTaxi.base.MvpPresenter;

import java.util.HashMap;

public interface OfflineIPresenter<V extends OfflineIView> extends MvpPresenter<V> {

    void providerAvailable(HashMap<String, Object> request);
}
