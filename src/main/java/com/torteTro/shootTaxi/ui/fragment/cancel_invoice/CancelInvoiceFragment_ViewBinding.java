/*
 * Connects an invoice fragment to the views in its layout, then later disconnects them. The
 * constructor looks up every required view in the given root, stores each one in the matching
 * field of the fragment, and attaches a click listener to seven of them. All seven listeners
 * forward to the fragment's single onViewClicked method. The binding keeps its own references to
 * those seven clickable views so that unbind can remove their listeners after it has nulled the
 * fragment's fields.
 */
package com.torteTro.shootTaxi.ui.fragment.cancel_invoice;

import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.widget.NestedScrollView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.torteTro.shootTaxi.R;

/**
 * Binds one CancelInvoiceFragment to one view tree. An instance is usable until unbind is called
 * once, and unbind cannot be called a second time.
 */
public class CancelInvoiceFragment_ViewBinding implements Unbinder {
  /**
   * Set by the constructor and cleared by unbind; unbind treats null here as meaning the bindings
   * were already cleared.
   */
  private CancelInvoiceFragment target;

  /**
   * Each of these seven fields holds one view that received a click listener, so unbind can detach
   * the listener even where the fragment has no field for that view.
   */
  private View view7f0903cf;

  private View view7f0903c8;

  private View view7f09017a;

  private View view7f09051f;

  private View view7f090523;

  private View view7f09052b;

  private View view7f0902c9;

  /**
   * Any id missing from source, or found with the wrong widget type, makes the lookup throw. The
   * description string passed with each lookup names the field or method so the error message
   * shows which binding failed.
   */
  public CancelInvoiceFragment_ViewBinding(final CancelInvoiceFragment target, View source) {
    this.target = target;

    // Reused for each clickable view: it is found once, cast into the fragment field, saved in a
    // binding field, and then given a listener, so all four steps act on the same instance.
    View view;
    target.containerScroll = Utils.findRequiredViewAsType(source, R.id.fragment_invoice, "field 'containerScroll'", NestedScrollView.class);
    view = Utils.findRequiredView(source, R.id.payment_mode, "field 'tvPaymentMode' and method 'onViewClicked'");
    target.tvPaymentMode = Utils.castView(view, R.id.payment_mode, "field 'tvPaymentMode'", TextView.class);
    view7f0903cf = view;
    // The debouncing listener drops a second click that arrives before the first has been reset,
    // so a quick double tap on payment mode reaches onViewClicked only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        // The same handler serves all seven views, so onViewClicked has to tell them apart through
        // clickedView.
        target.onViewClicked(clickedView);
      }
    });
    // Pay now follows the same find, cast, keep and listen sequence as payment mode.
    view = Utils.findRequiredView(source, R.id.pay_now, "field 'payNow' and method 'onViewClicked'");
    target.payNow = Utils.castView(view, R.id.pay_now, "field 'payNow'", Button.class);
    view7f0903c8 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    // Done is wired the same way and also routes to the shared handler.
    view = Utils.findRequiredView(source, R.id.done, "field 'done' and method 'onViewClicked'");
    target.done = Utils.castView(view, R.id.done, "field 'done'", Button.class);
    view7f09017a = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    // From here to the tip views, lookups only fill fragment fields and attach no listener, so
    // these views need no binding field for unbind.
    target.bookingId = Utils.findRequiredViewAsType(source, R.id.booking_id, "field 'bookingId'", TextView.class);
    target.distance = Utils.findRequiredViewAsType(source, R.id.distance, "field 'distance'", TextView.class);
    target.travelTime = Utils.findRequiredViewAsType(source, R.id.travel_time, "field 'travelTime'", TextView.class);
    target.fixed = Utils.findRequiredViewAsType(source, R.id.fixed, "field 'fixed'", TextView.class);
    target.distanceFare = Utils.findRequiredViewAsType(source, R.id.distance_fare, "field 'distanceFare'", TextView.class);
    target.tax = Utils.findRequiredViewAsType(source, R.id.tax, "field 'tax'", TextView.class);
    target.total = Utils.findRequiredViewAsType(source, R.id.total, "field 'total'", TextView.class);
    target.payable = Utils.findRequiredViewAsType(source, R.id.payable, "field 'payable'", TextView.class);
    target.walletDetection = Utils.findRequiredViewAsType(source, R.id.wallet_detection, "field 'walletDetection'", TextView.class);
    target.timeFare = Utils.findRequiredViewAsType(source, R.id.time_fare, "field 'timeFare'", TextView.class);
    // The LinearLayout containers are bound as a separate group from the TextViews holding the
    // amounts.
    target.llDistanceFareContainer = Utils.findRequiredViewAsType(source, R.id.llDistanceFareContainer, "field 'llDistanceFareContainer'", LinearLayout.class);
    target.llTimeFareContainer = Utils.findRequiredViewAsType(source, R.id.llTimeFareContainer, "field 'llTimeFareContainer'", LinearLayout.class);
    target.llTipContainer = Utils.findRequiredViewAsType(source, R.id.llTipContainer, "field 'llTipContainer'", LinearLayout.class);
    target.llWalletDeductionContainer = Utils.findRequiredViewAsType(source, R.id.llWalletDeductionContainer, "field 'llWalletDeductionContainer'", LinearLayout.class);
    target.llDiscountContainer = Utils.findRequiredViewAsType(source, R.id.llDiscountContainer, "field 'llDiscountContainer'", LinearLayout.class);
    target.llPaymentContainer = Utils.findRequiredViewAsType(source, R.id.llPaymentContainer, "field 'llPaymentContainer'", LinearLayout.class);
    target.llTravelTime = Utils.findRequiredViewAsType(source, R.id.llTravelTime, "field 'llTravelTime'", LinearLayout.class);
    target.llBaseFare = Utils.findRequiredViewAsType(source, R.id.llBaseFare, "field 'llBaseFare'", LinearLayout.class);
    target.llPayable = Utils.findRequiredViewAsType(source, R.id.llPayable, "field 'llPayable'", LinearLayout.class);
    target.llWaitingAmountContainer = Utils.findRequiredViewAsType(source, R.id.llWaitingAmountContainer, "field 'llWaitingAmountContainer'", LinearLayout.class);
    target.llTolleChargeContainer = Utils.findRequiredViewAsType(source, R.id.llTolleChargeContainer, "field 'llTolleChargeContainer'", LinearLayout.class);
    target.llRoundOffContainer = Utils.findRequiredViewAsType(source, R.id.llRoundOffContainer, "field 'llRoundOffContainer'", LinearLayout.class);
    // tvChange, tvGiveTip and tvTipAmt are clickable, and each is also stored in a fragment field.
    view = Utils.findRequiredView(source, R.id.tvChange, "field 'tvChange' and method 'onViewClicked'");
    target.tvChange = Utils.castView(view, R.id.tvChange, "field 'tvChange'", TextView.class);
    view7f09051f = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.tvGiveTip, "field 'tvGiveTip' and method 'onViewClicked'");
    target.tvGiveTip = Utils.castView(view, R.id.tvGiveTip, "field 'tvGiveTip'", TextView.class);
    view7f090523 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.tvTipAmt, "field 'tvTipAmt' and method 'onViewClicked'");
    target.tvTipAmt = Utils.castView(view, R.id.tvTipAmt, "field 'tvTipAmt'", TextView.class);
    view7f09052b = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    // More plain TextView lookups follow, with no listeners attached.
    target.tvDiscount = Utils.findRequiredViewAsType(source, R.id.tvDiscount, "field 'tvDiscount'", TextView.class);
    target.tvWaitingAmount = Utils.findRequiredViewAsType(source, R.id.tvWaitingAmount, "field 'tvWaitingAmount'", TextView.class);
    target.tvTollCharges = Utils.findRequiredViewAsType(source, R.id.tvTollCharges, "field 'tvTollCharges'", TextView.class);
    target.tvRoundOff = Utils.findRequiredViewAsType(source, R.id.tvRoundOff, "field 'tvRoundOff'", TextView.class);
    target.tvWaitingTimeDesc = Utils.findRequiredViewAsType(source, R.id.tvWaitingTimeDesc, "field 'tvWaitingTimeDesc'", TextView.class);
    target.tvWaitingTime = Utils.findRequiredViewAsType(source, R.id.tvWaitingTime, "field 'tvWaitingTime'", TextView.class);
    // The field name and the layout id are spelled differently here, so renaming either one means
    // updating this pairing by hand.
    target.llSurchageContainer = Utils.findRequiredViewAsType(source, R.id.llSurchargeContainer, "field 'llSurchageContainer'", LinearLayout.class);
    // The field name has the ll prefix, but the cast checks for a TextView, so the layout must put
    // a TextView at this id.
    target.llBaseFareLabel = Utils.findRequiredViewAsType(source, R.id.llBaseFare_label, "field 'llBaseFareLabel'", TextView.class);
    // This view gets a click listener but no fragment field, so the binding field below is the
    // only reference that lets unbind detach it.
    view = Utils.findRequiredView(source, R.id.ivInvoice, "method 'onViewClicked'");
    view7f0902c9 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
  }

  @Override
  public void unbind() {
    CancelInvoiceFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target first is what makes a second unbind throw instead of clearing the views
    // again.
    this.target = null;

    // Nulling every bound field leaves the fragment holding no references to views from the old
    // tree, which matches the full list assigned in the constructor.
    target.containerScroll = null;
    target.tvPaymentMode = null;
    target.payNow = null;
    target.done = null;
    target.bookingId = null;
    target.distance = null;
    target.travelTime = null;
    target.fixed = null;
    target.distanceFare = null;
    target.tax = null;
    target.total = null;
    target.payable = null;
    target.walletDetection = null;
    target.timeFare = null;
    target.llDistanceFareContainer = null;
    target.llTimeFareContainer = null;
    target.llTipContainer = null;
    target.llWalletDeductionContainer = null;
    target.llDiscountContainer = null;
    target.llPaymentContainer = null;
    target.llTravelTime = null;
    target.llBaseFare = null;
    target.llPayable = null;
    target.llWaitingAmountContainer = null;
    target.llTolleChargeContainer = null;
    target.llRoundOffContainer = null;
    target.tvChange = null;
    target.tvGiveTip = null;
    target.tvTipAmt = null;
    target.tvDiscount = null;
    target.tvWaitingAmount = null;
    target.tvTollCharges = null;
    target.tvRoundOff = null;
    target.tvWaitingTimeDesc = null;
    target.tvWaitingTime = null;
    target.llSurchageContainer = null;
    target.llBaseFareLabel = null;

    // Each anonymous listener keeps the fragment reachable through target, so removing the
    // listeners lets these views stop referencing it, and nulling the fields drops the binding's
    // own hold on the views.
    view7f0903cf.setOnClickListener(null);
    view7f0903cf = null;
    view7f0903c8.setOnClickListener(null);
    view7f0903c8 = null;
    view7f09017a.setOnClickListener(null);
    view7f09017a = null;
    view7f09051f.setOnClickListener(null);
    view7f09051f = null;
    view7f090523.setOnClickListener(null);
    view7f090523 = null;
    view7f09052b.setOnClickListener(null);
    view7f09052b = null;
    view7f0902c9.setOnClickListener(null);
    view7f0902c9 = null;
  }
}
