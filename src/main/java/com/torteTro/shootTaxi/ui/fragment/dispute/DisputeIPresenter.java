/*
 * Presenter contract for the dispute screen: load disputes, load help, and submit a dispute built
 * from key-value fields.
 */
package com.torteTro.shootTaxi.ui.fragment.dispute;

import com.torteTro.shootTaxi.base.MvpPresenter;

import java.util.HashMap;

public interface DisputeIPresenter <V extends DisputeIView> extends MvpPresenter<V> {

    void getDispute();

    void help();
    void dispute(HashMap<String,Object> hashMap);
}
