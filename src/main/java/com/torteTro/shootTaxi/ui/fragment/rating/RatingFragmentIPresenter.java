/*
 * Contract for the rating presenter: it is bound to a RatingFragmentIView, and rate sends one
 * request map built by that view.
 */
package com.torteTro.shootTaxi.ui.fragment.rating;

import com.torteTro.shootTaxi.base.MvpPresenter;

import java.util.HashMap;

public interface RatingFragmentIPresenter<V extends RatingFragmentIView> extends MvpPresenter<V> {
    void rate(HashMap<String, Object> map);
}
