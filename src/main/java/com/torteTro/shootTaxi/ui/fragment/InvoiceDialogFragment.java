/*
 * Shows a read-only fare breakdown for the ride held in the static MvpApplication.DATUM. DATUM
 * must be set before the dialog is created, since onCreateView reads it once. Every amount is
 * formatted through the host activity's number format, and the optional rows are hidden when their
 * amount is zero; close only dismisses.
 */
package com.torteTro.shootTaxi.ui.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.torteTro.shootTaxi.MvpApplication;
import com.torteTro.shootTaxi.R;
import com.torteTro.shootTaxi.base.BaseActivity;
import com.torteTro.shootTaxi.data.network.model.Datum;
import com.torteTro.shootTaxi.data.network.model.Payment;

/**
 * The fare of the ride of MvpApplication.DATUM, part by part; close dismisses it.
 */
public class InvoiceDialogFragment extends DialogFragment {

    /**
     * These views are filled in by ButterKnife.bind in onCreateView and are null before that.
     */
    @BindView(R.id.booking_id)
    TextView bookingId;
    @BindView(R.id.distance)
    TextView distance;
    @BindView(R.id.travel_time)
    TextView travelTime;
    @BindView(R.id.fixed)
    TextView fixed;
    @BindView(R.id.distance_fare)
    TextView distanceFare;
    @BindView(R.id.tax)
    TextView tax;
    @BindView(R.id.surcharge)
    TextView surcharge;
    @BindView(R.id.total)
    TextView total;
    @BindView(R.id.payable)
    TextView payable;
    @BindView(R.id.close)
    Button close;
    @BindView(R.id.time_fare)
    TextView timeFare;
    @BindView(R.id.tips)
    TextView tips;
    @BindView(R.id.tips_layout)
    LinearLayout tipsLayout;
    @BindView(R.id.distance_constainer)
    LinearLayout distanceConstainer;
    @BindView(R.id.time_container)
    LinearLayout timeContainer;
    @BindView(R.id.wallet_deduction)
    TextView walletDeduction;
    @BindView(R.id.discount)
    TextView discount;
    @BindView(R.id.walletLayout)
    LinearLayout walletLayout;
    @BindView(R.id.discountLayout)
    LinearLayout discountLayout;
    @BindView(R.id.llWaitingAmountContainer)
    LinearLayout llWaitingAmountContainer;
    @BindView(R.id.llTolleChargeContainer)
    LinearLayout llTolleChargeContainer;
    @BindView(R.id.llRoundOffContainer)
    LinearLayout llRoundOffContainer;
    @BindView(R.id.tvWaitingAmount)
    TextView tvWaitingAmount;
    @BindView(R.id.tvTollCharges)
    TextView tvTollCharges;
    @BindView(R.id.tvRoundOff)
    TextView tvRoundOff;

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_invoice_dialog, container, false);
        ButterKnife.bind(this, view);
        // Read once, so later changes to DATUM do not update a dialog that is already open.
        Datum ride = MvpApplication.DATUM;
        // All fare parts come from this Payment. The distance label joins the ride's distance with
        // the app's measurement unit.
        Payment payment = ride.getPayment();
        bookingId.setText(ride.getBookingId());
        distance.setText(ride.getDistance() + " " + MvpApplication.MEASUREMENT);
        travelTime.setText(ride.getTravelTime());
        // Texts are set for every row, including rows hidden below, so each row's text is ready
        // whatever its visibility.
        fixed.setText(money(payment.getFixed()));
        distanceFare.setText(money(payment.getDistance()));
        timeFare.setText(money(payment.getMinute()));
        tax.setText(money(payment.getTax()));
        surcharge.setText(money(payment.getSurge()));
        tips.setText(money(payment.getTips()));
        walletDeduction.setText(money(payment.getWallet()));
        discount.setText(money(payment.getDiscount()));
        tvWaitingAmount.setText(money(payment.getWaitingAmount()));
        tvTollCharges.setText(money(payment.getTollCharge()));
        tvRoundOff.setText(money(payment.getRoundOf()));
        total.setText(money(payment.getTotal()));
        payable.setText(money(payment.getPayable()));
        // Only these seven rows depend on their amount; fixed, distance, tax, surcharge, total and
        // payable keep the visibility the layout gives them. Example: tips 0 hides the tips row,
        // while tips 2.5 shows it with its formatted value.
        timeContainer.setVisibility(payment.getMinute() != 0 ? View.VISIBLE : View.GONE);
        tipsLayout.setVisibility(payment.getTips() != 0 ? View.VISIBLE : View.GONE);
        walletLayout.setVisibility(payment.getWallet() != 0 ? View.VISIBLE : View.GONE);
        discountLayout.setVisibility(payment.getDiscount() != 0 ? View.VISIBLE : View.GONE);
        llWaitingAmountContainer.setVisibility(payment.getWaitingAmount() != 0 ? View.VISIBLE : View.GONE);
        llTolleChargeContainer.setVisibility(payment.getTollCharge() != 0 ? View.VISIBLE : View.GONE);
        llRoundOffContainer.setVisibility(payment.getRoundOf() != 0 ? View.VISIBLE : View.GONE);
        return view;
    }

    /**
     * The host activity must be a BaseActivity, or this cast throws ClassCastException; formatting
     * follows that activity's number format.
     */
    private String money(double amount) {
        return ((BaseActivity) getActivity()).getNumberFormat().format(amount);
    }

    @OnClick(R.id.close)
    public void onViewClicked() {
        dismiss();
    }
}
