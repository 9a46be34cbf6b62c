/*
 * Declares the operations a payment presenter offers its SelectPaymentIView: listing, adding,
 * deleting and defaulting cards, and requesting payment tokens and checksums.
 */
package com.torteTro.shootTaxi.ui.activity.payment;

import com.torteTro.shootTaxi.base.MvpPresenter;

public interface PaymentIPresenter<V extends SelectPaymentIView> extends MvpPresenter<V> {
    void cardList();

    void getBrainTreeToken();

    void addCard(int type,String nonce);

    void deleteCard(String card_id);

    void cardSetDefault(int card_id, int position);

    void payuMoneyChecksum();

    void paytmCheckSum(String order_id,String amount);
}
