/*
 * Declares the call that submits a rating, its fields passed as a key-value map.
 */
package com.torteTro.shootTaxi.ui.fragment.rate;

import com.torteTro.shootTaxi.base.MvpPresenter;

import java.util.HashMap;

public interface RatingIPresenter<V extends RatingIView> extends MvpPresenter<V> {
    void rate(HashMap<String, Object> hashMap);
}
