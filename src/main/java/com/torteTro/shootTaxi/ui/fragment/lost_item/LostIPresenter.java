/*
 * Presenter contract that submits a lost-item request map for a LostIView.
 */
package com.torteTro.shootTaxi.ui.fragment.lost_item;

import com.torteTro.shootTaxi.base.MvpPresenter;

import java.util.HashMap;

/**
 * Interface methods for Lost item
 */
public interface LostIPresenter<V extends LostIView> extends MvpPresenter<V> {


   void postLostItem(HashMap<String, Object> request);

}
