/*
 * Wallet actions a presenter offers: fetching a Braintree token, adding money by two routes,
 * paging the passbook by skip and take, and listing cards.
 */
package com.torteTro.shootTaxi.ui.activity.wallet;

import com.torteTro.shootTaxi.base.MvpPresenter;

import java.util.HashMap;

public interface WalletIPresenter<V extends WalletIView> extends MvpPresenter<V> {
    void getBrainTreeToken();

    void addMoney(HashMap<String, Object> request);

    void addMoneyPaytm(HashMap<String, Object> request);

    void wallet(int skip, int take);

    void cardList();
}
