/*
 * Wires the service-selection fragment's views into its fields and sends clicks on eight of them
 * to the fragment's single onViewClicked handler. The constructor looks up each view in the
 * inflated source hierarchy and casts it to the field's type. For each clickable view, the
 * constructor also keeps that view in a field of this binder so unbind can detach its listener
 * later. unbind must be called once, after the constructor; it nulls the fragment's view fields
 * and removes every click listener, so the views no longer reference the fragment.
 */
package com.torteTro.shootTaxi.ui.fragment.service;

import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.torteTro.shootTaxi.R;

public class ServiceTypesFragment_ViewBinding implements Unbinder {
  /**
   * Fragment that receives the bindings; it is set to null by unbind, which is how a second unbind
   * call is detected.
   */
  private ServiceTypesFragment target;

  /**
   * Each private view field below holds one clicked view only so unbind can remove the listener
   * set on it.
   */
  private View view7b9b;

  private View viewtransparentshadowsv;

  private View viewcdd8;

  private View view133a;

  private View view62da;

  private View view5faf;

  private View viewtransparentwi;

  private View view98a0;

  public ServiceTypesFragment_ViewBinding(final ServiceTypesFragment target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws an exception naming the quoted field if the id is absent from
    // source or the view has another type, so a layout missing any of these ids cannot be bound.
    target.serviceRv = Utils.findRequiredViewAsType(source, R.id.service_rv, "field 'serviceRv'", RecyclerView.class);
    target.tv_capacity = Utils.findRequiredViewAsType(source, R.id.tv_capacity, "field 'tv_capacity'", TextView.class);
    // Clickable views are fetched untyped first, so the same view object can be cast into the
    // fragment field and also kept here for listener removal.
    view = Utils.findRequiredView(source, R.id.payment_type, "field 'paymentType' and method 'onViewClicked'");
    target.paymentType = Utils.castView(view, R.id.payment_type, "field 'paymentType'", TextView.class);
    view7b9b = view;
    // The debouncing listener drops a click that comes too soon after an earlier one, so a double
    // tap calls onViewClicked once; every listener forwards to that one method, which has to tell
    // the views apart by the clicked view's id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    target.errorLayout = Utils.findRequiredViewAsType(source, R.id.error_layout, "field 'errorLayout'", TextView.class);
    view = Utils.findRequiredView(source, R.id.lay_source, "field 'lay_source' and method 'onViewClicked'");
    target.lay_source = Utils.castView(view, R.id.lay_source, "field 'lay_source'", LinearLayout.class);
    viewtransparentshadowsv = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.lay_destination, "field 'lay_destination' and method 'onViewClicked'");
    target.lay_destination = Utils.castView(view, R.id.lay_destination, "field 'lay_destination'", LinearLayout.class);
    viewcdd8 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    target.rideSource = Utils.findRequiredViewAsType(source, R.id.ride_source, "field 'rideSource'", TextView.class);
    target.rideDest = Utils.findRequiredViewAsType(source, R.id.ride_destination, "field 'rideDest'", TextView.class);
    target.useWallet = Utils.findRequiredViewAsType(source, R.id.use_wallet, "field 'useWallet'", CheckBox.class);
    target.walletBalance = Utils.findRequiredViewAsType(source, R.id.wallet_balance, "field 'walletBalance'", TextView.class);
    target.surgeValue = Utils.findRequiredViewAsType(source, R.id.surge_value, "field 'surgeValue'", TextView.class);
    target.tvDemand = Utils.findRequiredViewAsType(source, R.id.tv_demand, "field 'tvDemand'", TextView.class);
    view = Utils.findRequiredView(source, R.id.image_payment, "field 'image_payment' and method 'onViewClicked'");
    target.image_payment = Utils.castView(view, R.id.image_payment, "field 'image_payment'", ImageView.class);
    view133a = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    target.tv_total_service_count = Utils.findRequiredViewAsType(source, R.id.tv_total_service_count, "field 'tv_total_service_count'", TextView.class);
    target.tv_wallet_amount = Utils.findRequiredViewAsType(source, R.id.tv_wallet_amount, "field 'tv_wallet_amount'", TextView.class);
    target.checkbox_wallet = Utils.findRequiredViewAsType(source, R.id.checkbox_wallet, "field 'checkbox_wallet'", CheckBox.class);
    view = Utils.findRequiredView(source, R.id.btn_next, "field 'btn_next' and method 'onViewClicked'");
    target.btn_next = Utils.castView(view, R.id.btn_next, "field 'btn_next'", Button.class);
    view62da = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_schedule_ride, "field 'll_schedule_ride' and method 'onViewClicked'");
    target.ll_schedule_ride = Utils.castView(view, R.id.ll_schedule_ride, "field 'll_schedule_ride'", CardView.class);
    view5faf = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    target.txt_now = Utils.findRequiredViewAsType(source, R.id.txt_now, "field 'txt_now'", TextView.class);
    target.iv_schedule_wait = Utils.findRequiredViewAsType(source, R.id.iv_schedule_wait, "field 'iv_schedule_wait'", ImageView.class);
    target.parent_layout_service = Utils.findRequiredViewAsType(source, R.id.parent_layout_service, "field 'parent_layout_service'", LinearLayout.class);
    // checkbox_wallet is already stored in a fragment field above; this second lookup fetches the
    // same view only to attach a click listener.
    view = Utils.findRequiredView(source, R.id.checkbox_wallet, "method 'onViewClicked'");
    viewtransparentwi = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    // ride_now has no fragment field and is bound only to forward its clicks.
    view = Utils.findRequiredView(source, R.id.ride_now, "method 'onViewClicked'");
    view98a0 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
  }

  @Override
  public void unbind() {
    ServiceTypesFragment target = this.target;
    // A second unbind call fails here instead of touching the views twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields lets the views be garbage-collected once they are gone, even if the
    // fragment object lives on.
    target.serviceRv = null;
    target.tv_capacity = null;
    target.paymentType = null;
    target.errorLayout = null;
    target.lay_source = null;
    target.lay_destination = null;
    target.rideSource = null;
    target.rideDest = null;
    target.useWallet = null;
    target.walletBalance = null;
    target.surgeValue = null;
    target.tvDemand = null;
    target.image_payment = null;
    target.tv_total_service_count = null;
    target.tv_wallet_amount = null;
    target.checkbox_wallet = null;
    target.btn_next = null;
    target.ll_schedule_ride = null;
    target.txt_now = null;
    target.iv_schedule_wait = null;
    target.parent_layout_service = null;

    // Each anonymous listener captures target, so removing it breaks the reference from the view
    // back to the fragment; the binder's own view field is then nulled.
    view7b9b.setOnClickListener(null);
    view7b9b = null;
    viewtransparentshadowsv.setOnClickListener(null);
    viewtransparentshadowsv = null;
    viewcdd8.setOnClickListener(null);
    viewcdd8 = null;
    view133a.setOnClickListener(null);
    view133a = null;
    view62da.setOnClickListener(null);
    view62da = null;
    view5faf.setOnClickListener(null);
    view5faf = null;
    viewtransparentwi.setOnClickListener(null);
    viewtransparentwi = null;
    view98a0.setOnClickListener(null);
    view98a0 = null;
  }
}
