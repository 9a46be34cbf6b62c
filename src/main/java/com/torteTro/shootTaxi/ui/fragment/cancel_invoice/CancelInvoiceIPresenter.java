/*
 * The two requests the invoice screen makes; the map keys below are the ones CancelInvoiceFragment
 * puts in.
 */
package com.torteTro.shootTaxi.ui.fragment.cancel_invoice;

import com.torteTro.shootTaxi.base.MvpPresenter;

import java.util.HashMap;

public interface CancelInvoiceIPresenter<V extends CancelInvoiceIView> extends MvpPresenter<V> {

    /** Pays the ride: request_id, tips and payment_mode. */
    void payment(HashMap<String, Object> map);

    /** Changes the ride: request_id and payment_mode. */
    void updateRequest(HashMap<String, Object> map);
}
