/*
 * Callbacks the add-card presenter uses to report a card request's outcome.
 */
package com.torteTro.shootTaxi.ui.activity.add_card;

import com.torteTro.shootTaxi.base.MvpView;

public interface AddCardIView extends MvpView {

    void onSuccess(Object o);

    @Override
    void onError(Throwable e);
}
