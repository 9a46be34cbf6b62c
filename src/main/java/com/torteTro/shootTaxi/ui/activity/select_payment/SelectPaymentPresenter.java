package com.torteTro.shootTaxi.ui.activity.select_payment;

import com.torteTro.shootTaxi.ui.activity.payment.PaymentPresenter;
import com.torteTro.shootTaxi.ui.activity.payment.SelectPaymentIPresenter;
import com.torteTro.shootTaxi.ui.activity.payment.SelectPaymentIView;

/**
 * The card requests of PaymentPresenter, under the name the older payment list uses.
 */
public class SelectPaymentPresenter<V extends SelectPaymentIView> extends PaymentPresenter<V> implements SelectPaymentIPresenter<V> {
}
