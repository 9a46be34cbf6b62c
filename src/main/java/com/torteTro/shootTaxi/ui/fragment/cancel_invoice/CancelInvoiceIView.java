/*
 * What the invoice screen hears back: the payment message, and a mode change the server accepted.
 */
package com.torteTro.shootTaxi.ui.fragment.cancel_invoice;

import com.torteTro.shootTaxi.base.MvpView;
import com.torteTro.shootTaxi.data.network.model.Message;

public interface CancelInvoiceIView extends MvpView {

    void onSuccessPayment(Message message);

    void onSuccessUpdate(Object response);
}
