/*
 * Lists the callbacks PaymentPresenter delivers to on the main thread. The three onSuccess
 * overloads are told apart at compile time by argument type, so a response type with no overload
 * of its own lands in onSuccess(Object).
 */
package com.torteTro.shootTaxi.ui.activity.payment;

import com.appoets.paytmpayment.PaytmObject;
import com.torteTro.shootTaxi.base.MvpView;
import com.torteTro.shootTaxi.data.network.model.BrainTreeResponse;
import com.torteTro.shootTaxi.data.network.model.Card;
import com.torteTro.shootTaxi.data.network.model.CheckSumData;

import java.util.List;

/**
 * The card screens' view: one callback per PaymentIPresenter request.
 */
public interface SelectPaymentIView extends MvpView {

    void onSuccess(Object object);

    void onSuccess(BrainTreeResponse brainTreeResponse);

    void onSuccess(List<Card> cards);

    void onAddCardSuccess(Object object);

    void onError(Throwable e);

    void onCardSetDefaultSuccess(Object object);

    /**
     * PaymentPresenter routes only cardSetDefault failures here; its other requests fail into
     * onError.
     */
    void onCardSetDefaultError(Throwable e);

    void onPayTmCheckSumSuccess(PaytmObject object);

    void onPayumoneyCheckSumSucess(CheckSumData data);
}
