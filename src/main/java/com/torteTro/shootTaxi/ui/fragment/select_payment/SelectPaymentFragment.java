/*
 * Shows the saved card's last four digits, or a generic card label, and lets the rider choose card
 * or wallet. The chosen mode, CARD or WALLET, goes to the parent fragment before the dialog
 * closes. The dialog must be shown as a child of CancelInvoiceFragment, because the parent is cast
 * to it.
 */
package com.torteTro.shootTaxi.ui.fragment.select_payment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.torteTro.shootTaxi.R;
import com.torteTro.shootTaxi.data.SharedHelper;
import com.torteTro.shootTaxi.ui.fragment.cancel_invoice.CancelInvoiceFragment;

/**
 * Card or wallet for the invoice that shows it; back leaves the mode as it is.
 */
public class SelectPaymentFragment extends DialogFragment {

    @BindView(R.id.parent_layout)
    RelativeLayout parent_layout;
    @BindView(R.id.telr_saved_card)
    TextView telrSavedCard;
    @BindView(R.id.iv_back_btn)
    ImageView iv_back_btn;

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_select_payment, container, false);
        ButterKnife.bind(this, view);
        // An empty stored value shows the plain card label; otherwise the card_ string formats in
        // the stored digits.
        String lastFour = SharedHelper.getKey(getContext(), "card_last_four");
        telrSavedCard.setText(lastFour.isEmpty() ? getString(R.string.card) : getString(R.string.card_, lastFour));
        return view;
    }

    @OnClick({R.id.parent_layout, R.id.iv_back_btn, R.id.select_card, R.id.select_wallet})
    public void onViewClicked(View view) {
        // parent_layout is bound for clicks but matches no case, so tapping it does nothing.
        switch (view.getId()) {
            case R.id.select_card:
                ((CancelInvoiceFragment) getParentFragment()).onPaymentModeSelected("CARD");
                dismiss();
                break;
            case R.id.select_wallet:
                ((CancelInvoiceFragment) getParentFragment()).onPaymentModeSelected("WALLET");
                dismiss();
                break;
            case R.id.iv_back_btn:
                dismiss();
                break;
        }
    }
}
