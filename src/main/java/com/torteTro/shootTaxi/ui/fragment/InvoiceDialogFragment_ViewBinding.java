/*
 * Binds InvoiceDialogFragment's invoice views from an inflated layout. Each listed id is looked up
 * under source and cast to the fragment's TextView, LinearLayout or Button field. The close button
 * also gets a debounced click listener that calls onViewClicked. unbind then nulls every field and
 * detaches that listener, and it may run only once per instance.
 */
package com.torteTro.shootTaxi.ui.fragment;

import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.torteTro.shootTaxi.R;

public class InvoiceDialogFragment_ViewBinding implements Unbinder {
  /**
   * Held until unbind and null afterwards, which is how a repeated unbind is detected.
   */
  private InvoiceDialogFragment target;

  /**
   * The close button view, kept so that unbind can detach its click listener.
   */
  private View view2131296543;

  public InvoiceDialogFragment_ViewBinding(final InvoiceDialogFragment target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws if the id is missing under source or the view is not of the
    // given class, and the quoted field name appears in that error. So every id bound here must
    // exist in the invoice layout with the matching widget type.
    target.bookingId = Utils.findRequiredViewAsType(source, R.id.booking_id, "field 'bookingId'", TextView.class);
    target.distance = Utils.findRequiredViewAsType(source, R.id.distance, "field 'distance'", TextView.class);
    target.travelTime = Utils.findRequiredViewAsType(source, R.id.travel_time, "field 'travelTime'", TextView.class);
    target.fixed = Utils.findRequiredViewAsType(source, R.id.fixed, "field 'fixed'", TextView.class);
    target.distanceFare = Utils.findRequiredViewAsType(source, R.id.distance_fare, "field 'distanceFare'", TextView.class);
    target.tax = Utils.findRequiredViewAsType(source, R.id.tax, "field 'tax'", TextView.class);
    target.surcharge = Utils.findRequiredViewAsType(source, R.id.surcharge, "field 'surcharge'", TextView.class);
    target.total = Utils.findRequiredViewAsType(source, R.id.total, "field 'total'", TextView.class);
    target.payable = Utils.findRequiredViewAsType(source, R.id.payable, "field 'payable'", TextView.class);
    // close is bound in two steps because one view serves as both a field and a click target.
    // findRequiredView fetches it uncast, and castView then checks that it is a Button.
    view = Utils.findRequiredView(source, R.id.close, "field 'close' and method 'onViewClicked'");
    target.close = Utils.castView(view, R.id.close, "field 'close'", Button.class);
    view2131296543 = view;
    // DebouncingOnClickListener ignores further clicks until the main thread has handled the
    // current one, so a quick double tap calls onViewClicked only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked();
      }
    });
    // The remaining bindings follow the same required-lookup pattern. Their order matters only in
    // deciding which missing id is reported first.
    target.timeFare = Utils.findRequiredViewAsType(source, R.id.time_fare, "field 'timeFare'", TextView.class);
    target.tips = Utils.findRequiredViewAsType(source, R.id.tips, "field 'tips'", TextView.class);
    target.tipsLayout = Utils.findRequiredViewAsType(source, R.id.tips_layout, "field 'tipsLayout'", LinearLayout.class);
    target.distanceConstainer = Utils.findRequiredViewAsType(source, R.id.distance_constainer, "field 'distanceConstainer'", LinearLayout.class);
    target.timeContainer = Utils.findRequiredViewAsType(source, R.id.time_container, "field 'timeContainer'", LinearLayout.class);
    target.walletDeduction = Utils.findRequiredViewAsType(source, R.id.wallet_deduction, "field 'walletDeduction'", TextView.class);
    target.discount = Utils.findRequiredViewAsType(source, R.id.discount, "field 'discount'", TextView.class);
    target.walletLayout = Utils.findRequiredViewAsType(source, R.id.walletLayout, "field 'walletLayout'", LinearLayout.class);
    target.discountLayout = Utils.findRequiredViewAsType(source, R.id.discountLayout, "field 'discountLayout'", LinearLayout.class);
    target.llWaitingAmountContainer = Utils.findRequiredViewAsType(source, R.id.llWaitingAmountContainer, "field 'llWaitingAmountContainer'", LinearLayout.class);
    target.llTolleChargeContainer = Utils.findRequiredViewAsType(source, R.id.llTolleChargeContainer, "field 'llTolleChargeContainer'", LinearLayout.class);
    target.llRoundOffContainer = Utils.findRequiredViewAsType(source, R.id.llRoundOffContainer, "field 'llRoundOffContainer'", LinearLayout.class);
    target.tvWaitingAmount = Utils.findRequiredViewAsType(source, R.id.tvWaitingAmount, "field 'tvWaitingAmount'", TextView.class);
    target.tvTollCharges = Utils.findRequiredViewAsType(source, R.id.tvTollCharges, "field 'tvTollCharges'", TextView.class);
    target.tvRoundOff = Utils.findRequiredViewAsType(source, R.id.tvRoundOff, "field 'tvRoundOff'", TextView.class);
  }

  @Override
  public void unbind() {
    // Copying target to a local and nulling this.target first makes any later unbind call hit the
    // exception below.
    InvoiceDialogFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clearing each view field stops the fragment from holding views of a layout that is being
    // discarded.
    target.bookingId = null;
    target.distance = null;
    target.travelTime = null;
    target.fixed = null;
    target.distanceFare = null;
    target.tax = null;
    target.surcharge = null;
    target.total = null;
    target.payable = null;
    target.close = null;
    target.timeFare = null;
    target.tips = null;
    target.tipsLayout = null;
    target.distanceConstainer = null;
    target.timeContainer = null;
    target.walletDeduction = null;
    target.discount = null;
    target.walletLayout = null;
    target.discountLayout = null;
    target.llWaitingAmountContainer = null;
    target.llTolleChargeContainer = null;
    target.llRoundOffContainer = null;
    target.tvWaitingAmount = null;
    target.tvTollCharges = null;
    target.tvRoundOff = null;

    // Detaching the listener drops its captured reference to the fragment.
    view2131296543.setOnClickListener(null);
    view2131296543 = null;
  }
}
