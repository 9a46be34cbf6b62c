/*
 * Presenter contract for the add-card screen, where card submits a card number.
 */
package com.torteTro.shootTaxi.ui.activity.add_card;

import com.torteTro.shootTaxi.base.MvpPresenter;

interface AddCardIPresenter<V extends AddCardIView> extends MvpPresenter<V> {
    void card(String number);
}
