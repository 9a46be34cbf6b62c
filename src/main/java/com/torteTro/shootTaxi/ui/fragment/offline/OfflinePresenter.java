/*
 * Presenter for OfflineIView. Its only method, providerAvailable, ignores the request map and does
 * nothing.
 */
package com.torteTro.shootTaxi.ui.fragment.offline;

import com.torteTro.shootTaxi.base.BasePresenter;

import java.util.HashMap;

public class OfflinePresenter<V extends OfflineIView> extends BasePresenter<V> implements OfflineIPresenter<V> {

    /**
     * The rider's server has no availability endpoint, and nothing calls this.
     */
    @Override
    public void providerAvailable(HashMap<String, Object> request) {
    }
}
