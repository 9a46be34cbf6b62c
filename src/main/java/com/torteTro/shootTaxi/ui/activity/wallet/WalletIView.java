/*
 * Callbacks for each wallet request result. The three onSuccess overloads are chosen by argument
 * type: one for the token, one for add money and one for Paytm. Token and Paytm failures share
 * onError, while add money, passbook and cards each have their own error callback.
 */
package com.torteTro.shootTaxi.ui.activity.wallet;

import com.appoets.paytmpayment.PaytmObject;
import com.torteTro.shootTaxi.base.MvpView;
import com.torteTro.shootTaxi.data.network.model.AddWallet;
import com.torteTro.shootTaxi.data.network.model.BrainTreeResponse;
import com.torteTro.shootTaxi.data.network.model.Card;
import com.torteTro.shootTaxi.data.network.model.WalletResponse;

import java.util.List;

public interface WalletIView extends MvpView {
    void onSuccess(BrainTreeResponse response);

    void onError(Throwable e);

    void onSuccess(AddWallet addMoneyResponse);

    void onErrorAddMoney(Throwable e);

    void onSuccess(PaytmObject obj);

    void onSuccessWalletResponse(WalletResponse response);

    void onErrorWalletResponse(Throwable e);

    void onSuccessCard(List<Card> cardsResponse);

    void onErrorCard(Throwable e);
}
