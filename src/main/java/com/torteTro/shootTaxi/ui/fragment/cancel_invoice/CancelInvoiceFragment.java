/*
 * Fills the invoice from the static MvpApplication.DATUM once in initView, hiding rows whose
 * amount is zero, then waits for taps. A mode change runs from SelectPaymentFragment to
 * onPaymentModeSelected, then presenter.updateRequest, then onSuccessUpdate, which alone commits
 * the new mode. Paying runs from presenter.payment to onSuccessPayment, which shows the server's
 * message and broadcasts INTENT_FILTER. The presenter is attached in initView and detached in
 * onDestroyView, so callbacks stop with the view.
 */
package com.torteTro.shootTaxi.ui.fragment.cancel_invoice;

import android.content.Intent;
import android.text.InputType;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;
import androidx.core.widget.NestedScrollView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.torteTro.shootTaxi.MvpApplication;
import com.torteTro.shootTaxi.R;
import com.torteTro.shootTaxi.base.BaseFragment;
import com.torteTro.shootTaxi.data.network.model.Datum;
import com.torteTro.shootTaxi.data.network.model.Message;
import com.torteTro.shootTaxi.data.network.model.Payment;
import com.torteTro.shootTaxi.ui.fragment.InvoiceDialogFragment;
import com.torteTro.shootTaxi.ui.fragment.select_payment.SelectPaymentFragment;

import java.util.HashMap;

/**
 * The invoice of the dropped ride of MvpApplication.DATUM: its fare part by part, a tip, a change
 * of payment mode, and paying. A cash ride is paid to the driver: done only asks the server again.
 */
public class CancelInvoiceFragment extends BaseFragment implements CancelInvoiceIView {

    @BindView(R.id.fragment_invoice)
    NestedScrollView containerScroll;
    @BindView(R.id.payment_mode)
    TextView tvPaymentMode;
    @BindView(R.id.pay_now)
    Button payNow;
    @BindView(R.id.done)
    Button done;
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
    @BindView(R.id.total)
    TextView total;
    @BindView(R.id.payable)
    TextView payable;
    @BindView(R.id.wallet_detection)
    TextView walletDetection;
    @BindView(R.id.time_fare)
    TextView timeFare;
    @BindView(R.id.llDistanceFareContainer)
    LinearLayout llDistanceFareContainer;
    @BindView(R.id.llTimeFareContainer)
    LinearLayout llTimeFareContainer;
    @BindView(R.id.llTipContainer)
    LinearLayout llTipContainer;
    @BindView(R.id.llWalletDeductionContainer)
    LinearLayout llWalletDeductionContainer;
    @BindView(R.id.llDiscountContainer)
    LinearLayout llDiscountContainer;
    @BindView(R.id.llPaymentContainer)
    LinearLayout llPaymentContainer;
    @BindView(R.id.llTravelTime)
    LinearLayout llTravelTime;
    @BindView(R.id.llBaseFare)
    LinearLayout llBaseFare;
    @BindView(R.id.llPayable)
    LinearLayout llPayable;
    @BindView(R.id.llWaitingAmountContainer)
    LinearLayout llWaitingAmountContainer;
    @BindView(R.id.llTolleChargeContainer)
    LinearLayout llTolleChargeContainer;
    @BindView(R.id.llRoundOffContainer)
    LinearLayout llRoundOffContainer;
    @BindView(R.id.tvChange)
    TextView tvChange;
    @BindView(R.id.tvGiveTip)
    TextView tvGiveTip;
    @BindView(R.id.tvTipAmt)
    TextView tvTipAmt;
    @BindView(R.id.tvDiscount)
    TextView tvDiscount;
    @BindView(R.id.tvWaitingAmount)
    TextView tvWaitingAmount;
    @BindView(R.id.tvTollCharges)
    TextView tvTollCharges;
    @BindView(R.id.tvRoundOff)
    TextView tvRoundOff;
    @BindView(R.id.tvWaitingTimeDesc)
    TextView tvWaitingTimeDesc;
    @BindView(R.id.tvWaitingTime)
    TextView tvWaitingTime;
    @BindView(R.id.llSurchargeContainer)
    LinearLayout llSurchageContainer;
    @BindView(R.id.llBaseFare_label)
    TextView llBaseFareLabel;

    private final CancelInvoicePresenter<CancelInvoiceFragment> presenter = new CancelInvoicePresenter<>();
    /**
     * The mode shown on screen and sent with a payment. It decides whether pay now or done is
     * offered, and changes only after the server accepts an update.
     */
    private String paymentMode;
    /**
     * Tip entered by the rider, 0 until set. Only the pay request carries it, so done on a cash
     * ride sends no tip.
     */
    private double tips;
    /**
     * Mode requested and still awaiting the server; onSuccessUpdate is the only place it becomes
     * paymentMode.
     */
    private String pendingMode;

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_invoice;
    }

    @Override
    protected View initView(View view) {
        ButterKnife.bind(this, view);
        presenter.attachView(this);
        Datum ride = MvpApplication.DATUM;
        // Read once here, while the pay and update requests read DATUM's id again at tap time.
        Payment payment = ride.getPayment();
        paymentMode = ride.getPaymentMode();
        bookingId.setText(ride.getBookingId());
        distance.setText(ride.getDistance() + " " + MvpApplication.MEASUREMENT);
        travelTime.setText(ride.getTravelTime());
        // Amounts are formatted by getNewNumberFormat, and texts are set even for rows hidden
        // below.
        fixed.setText(getNewNumberFormat(payment.getFixed()));
        distanceFare.setText(getNewNumberFormat(payment.getDistance()));
        timeFare.setText(getNewNumberFormat(payment.getMinute()));
        tax.setText(getNewNumberFormat(payment.getTax()));
        walletDetection.setText(getNewNumberFormat(payment.getWallet()));
        tvDiscount.setText(getNewNumberFormat(payment.getDiscount()));
        tvWaitingAmount.setText(getNewNumberFormat(payment.getWaitingAmount()));
        tvTollCharges.setText(getNewNumberFormat(payment.getTollCharge()));
        tvRoundOff.setText(getNewNumberFormat(payment.getRoundOf()));
        total.setText(getNewNumberFormat(payment.getTotal()));
        payable.setText(getNewNumberFormat(payment.getPayable()));
        // Only the rows listed here depend on their amount; base fare, distance fare, travel time
        // and payable keep the visibility the layout gives them.
        showIf(llTimeFareContainer, payment.getMinute());
        showIf(llWalletDeductionContainer, payment.getWallet());
        showIf(llDiscountContainer, payment.getDiscount());
        showIf(llWaitingAmountContainer, payment.getWaitingAmount());
        showIf(llTolleChargeContainer, payment.getTollCharge());
        showIf(llRoundOffContainer, payment.getRoundOf());
        showIf(llSurchageContainer, payment.getSurge());
        // tips is still 0 when the view is first built, so the tip row starts hidden.
        showIf(llTipContainer, tips);
        showPaymentMode();
        return view;
    }

    /**
     * Compares exactly with zero: 0.0 hides the row, 0.01 shows it.
     */
    private static void showIf(View row, double amount) {
        row.setVisibility(amount != 0 ? View.VISIBLE : View.GONE);
    }

    private void showPaymentMode() {
        tvPaymentMode.setText(paymentMode);
        // Putting the constant first in equals makes a null mode count as non-cash. Example: CASH
        // shows only done, and CARD shows only pay now; the match is case-sensitive.
        payNow.setVisibility("CASH".equals(paymentMode) ? View.GONE : View.VISIBLE);
        done.setVisibility("CASH".equals(paymentMode) ? View.VISIBLE : View.GONE);
    }

    @OnClick({R.id.payment_mode, R.id.pay_now, R.id.done, R.id.tvChange, R.id.tvGiveTip, R.id.tvTipAmt, R.id.ivInvoice})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.payment_mode:
            case R.id.tvChange:
                // Shown through the child fragment manager, so it is attached beneath this
                // fragment.
                new SelectPaymentFragment().show(getChildFragmentManager(), "SelectPaymentFragment");
                break;
            case R.id.tvGiveTip:
            case R.id.tvTipAmt:
                askTip();
                break;
            case R.id.pay_now:
                // Keys must match what CancelInvoiceIPresenter.payment expects; tips goes in as a
                // boxed double.
                HashMap<String, Object> map = new HashMap<>();
                map.put("request_id", MvpApplication.DATUM.getId());
                map.put("tips", tips);
                map.put("payment_mode", paymentMode);
                // The success callbacks hide this loading state.
                showLoading();
                presenter.payment(map);
                break;
            case R.id.done:
                // Nothing is sent for a cash ride; the broadcast with action INTENT_FILTER is the
                // only effect of done.
                baseActivity().sendBroadcast(new Intent("INTENT_FILTER"));
                break;
            case R.id.ivInvoice:
                // The invoice dialog reads the same DATUM, so it shows the same ride.
                new InvoiceDialogFragment().show(getChildFragmentManager(), "InvoiceDialogFragment");
                break;
        }
    }

    /**
     * Asks for a tip in a decimal number field. OK stores it and refreshes the tip row, and cancel
     * leaves tips as it was.
     */
    private void askTip() {
        EditText amount = new EditText(getContext());
        amount.setInputType(InputType.TYPE_CLASS_NUMBER | InputType.TYPE_NUMBER_FLAG_DECIMAL);
        new AlertDialog.Builder(getContext())
                .setTitle(R.string.give_tip)
                .setView(amount)
                .setPositiveButton(R.string.ok, (dialog, which) -> {
                    // Empty input means no tip. Example: 5 becomes 5.0 and shows the row, and 0
                    // hides it again.
                    tips = amount.getText().toString().isEmpty() ? 0 : Double.parseDouble(amount.getText().toString());
                    tvTipAmt.setText(getNewNumberFormat(tips));
                    showIf(llTipContainer, tips);
                })
                .setNegativeButton(R.string.cancel, null)
                .show();
    }

    /** From SelectPaymentFragment: the ride is to be paid this way. */
    public void onPaymentModeSelected(String mode) {
        // Stored before the request so that onSuccessUpdate knows which mode was confirmed; a
        // second selection made before the reply arrives overwrites it.
        pendingMode = mode;
        HashMap<String, Object> map = new HashMap<>();
        map.put("request_id", MvpApplication.DATUM.getId());
        map.put("payment_mode", mode);
        showLoading();
        presenter.updateRequest(map);
    }

    @Override
    public void onSuccessUpdate(Object response) {
        // The response body is ignored; success alone commits pendingMode and redraws the mode and
        // the buttons.
        hideLoading();
        paymentMode = pendingMode;
        showPaymentMode();
    }

    /** Paid: the home asks the server, which now has the ride completed. */
    @Override
    public void onSuccessPayment(Message message) {
        hideLoading();
        // The text comes from the server's message.
        Toast.makeText(getContext(), message.getMessage(), Toast.LENGTH_SHORT).show();
        baseActivity().sendBroadcast(new Intent("INTENT_FILTER"));
    }

    @Override
    public void onDestroyView() {
        // Pairs with attachView in initView.
        presenter.onDetach();
        super.onDestroyView();
    }
}
