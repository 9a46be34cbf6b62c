/*
 * Declares what the payment-method screen asks of its presenter: load saved cards and set a card's
 * default flag.
 */
package com.torteTro.shootTaxi.ui.activity.payment_method;

import com.torteTro.shootTaxi.base.MvpPresenter;

public interface PaymentMethodIPresenter<V extends PaymentMethodIView> extends MvpPresenter<V> {
    void callCardListApi();

    void callSetDefaultCardApi(int card_id, int default_card);
}
