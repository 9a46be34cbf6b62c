/*
 * Receives the rating request's result as an untyped object, or its error.
 */
package com.torteTro.shootTaxi.ui.fragment.rate;

import com.torteTro.shootTaxi.base.MvpView;

public interface RatingIView extends MvpView {
    void onSuccess(Object object);

    void onError(Throwable e);
}
