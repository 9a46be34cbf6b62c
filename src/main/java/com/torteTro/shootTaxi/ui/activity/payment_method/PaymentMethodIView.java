/*
 * Callbacks the payment-method presenter uses to return card-list and set-default results, or
 * their errors, to the screen.
 */
package com.torteTro.shootTaxi.ui.activity.payment_method;

import com.torteTro.shootTaxi.base.MvpView;
import com.torteTro.shootTaxi.data.network.model.Card;

import java.util.List;

public interface PaymentMethodIView extends MvpView {
    void onSuccessCardList(List<Card> response);

    void onErrorCardList(Throwable error);

    void onSuccessSetDefaultCard(Object response);

    void onErrorSetDefaultCard(Throwable error);
}
