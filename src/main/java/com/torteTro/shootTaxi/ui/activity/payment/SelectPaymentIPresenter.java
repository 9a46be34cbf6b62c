/*
 * Declares the same seven card and gateway operations as PaymentIPresenter, in a different order,
 * as a separate presenter contract for SelectPaymentIView.
 */
package com.torteTro.shootTaxi.ui.activity.payment;

import com.torteTro.shootTaxi.base.MvpPresenter;

public interface SelectPaymentIPresenter<V extends SelectPaymentIView> extends MvpPresenter<V> {

    void getBrainTreeToken();

    void addCard(int type,String nonce);

    void cardList();

    void deleteCard(String card_id);

    void cardSetDefault(int card_id, int position);

    void paytmCheckSum(String order_id,String amount);

    void payuMoneyChecksum();

}
