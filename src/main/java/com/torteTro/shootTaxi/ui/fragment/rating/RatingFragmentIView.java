/*
 * Callbacks that receive the success or failure of a rate call.
 */
package com.torteTro.shootTaxi.ui.fragment.rating;

import com.torteTro.shootTaxi.base.MvpView;

public interface RatingFragmentIView extends MvpView {
    void onSuccessRate(Object response);
    void onErrorRate(Throwable e);
}
