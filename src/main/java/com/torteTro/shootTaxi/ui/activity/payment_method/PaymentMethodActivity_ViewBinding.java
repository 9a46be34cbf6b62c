/*
 * Connects the payment-method activity's annotated fields to views in its layout and sends clicks
 * on five of them to onViewClicked. The constructor looks up each view by id under a root view,
 * casts it to the field's type and assigns it. For clickable views it also keeps the view in its
 * own field so that unbind can later remove the listener. unbind may be called once; it nulls
 * every bound field and detaches the listeners.
 */
package com.torteTro.shootTaxi.ui.activity.payment_method;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.torteTro.shootTaxi.R;

public class PaymentMethodActivity_ViewBinding implements Unbinder {
  private PaymentMethodActivity target;

  /**
   * Each of these five fields holds a clickable view found in the constructor, kept only so unbind
   * can clear its listener.
   */
  private View view7f0903ce;

  private View view7f0903cd;

  private View view7f0903cc;

  private View view7f090532;

  private View view7f0900c8;

  /**
   * With no root given, lookups search the activity window's decor view, so this must run after
   * the content view is set.
   */
  public PaymentMethodActivity_ViewBinding(PaymentMethodActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public PaymentMethodActivity_ViewBinding(final PaymentMethodActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws if the id is not in the layout; the text names the field and method
    // in that error.
    view = Utils.findRequiredView(source, R.id.payment_method_wallet, "field 'payment_method_wallet' and method 'onViewClicked'");
    target.payment_method_wallet = Utils.castView(view, R.id.payment_method_wallet, "field 'payment_method_wallet'", RelativeLayout.class);
    view7f0903ce = view;
    // The debouncing listener drops extra clicks that arrive before the main thread's next pass,
    // so a quick double tap calls onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.payment_method_google_pay, "field 'payment_method_google_pay' and method 'onViewClicked'");
    target.payment_method_google_pay = Utils.castView(view, R.id.payment_method_google_pay, "field 'payment_method_google_pay'", RelativeLayout.class);
    view7f0903cd = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.payment_method_card, "field 'payment_method_card' and method 'onViewClicked'");
    target.payment_method_card = Utils.castView(view, R.id.payment_method_card, "field 'payment_method_card'", RelativeLayout.class);
    view7f0903cc = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    // Views that take no clicks are looked up and cast in one step, and no view is kept for them.
    target.iv_radio_wallet = Utils.findRequiredViewAsType(source, R.id.iv_radio_wallet, "field 'iv_radio_wallet'", ImageView.class);
    target.iv_radio_google_pay = Utils.findRequiredViewAsType(source, R.id.iv_radio_google_pay, "field 'iv_radio_google_pay'", ImageView.class);
    target.iv_radio_card = Utils.findRequiredViewAsType(source, R.id.iv_radio_card, "field 'iv_radio_card'", ImageView.class);
    target.iv_card = Utils.findRequiredViewAsType(source, R.id.iv_card, "field 'iv_card'", ImageView.class);
    target.iv_google_pay = Utils.findRequiredViewAsType(source, R.id.iv_google_pay, "field 'iv_google_pay'", ImageView.class);
    target.iv_wallet = Utils.findRequiredViewAsType(source, R.id.iv_wallet, "field 'iv_wallet'", ImageView.class);
    target.tv_wallet_amount = Utils.findRequiredViewAsType(source, R.id.tv_wallet_amount, "field 'tv_wallet_amount'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_add_card, "field 'tv_add_card' and method 'onViewClicked'");
    target.tv_add_card = Utils.castView(view, R.id.tv_add_card, "field 'tv_add_card'", TextView.class);
    view7f090532 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    target.rv_card_list = Utils.findRequiredViewAsType(source, R.id.rv_card_list, "field 'rv_card_list'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.btn_save, "field 'btn_save' and method 'onViewClicked'");
    target.btn_save = Utils.castView(view, R.id.btn_save, "field 'btn_save'", Button.class);
    view7f0900c8 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
  }

  @Override
  public void unbind() {
    PaymentMethodActivity target = this.target;
    // A second unbind throws instead of running again on fields that are already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.payment_method_wallet = null;
    target.payment_method_google_pay = null;
    target.payment_method_card = null;
    target.iv_radio_wallet = null;
    target.iv_radio_google_pay = null;
    target.iv_radio_card = null;
    target.iv_card = null;
    target.iv_google_pay = null;
    target.iv_wallet = null;
    target.tv_wallet_amount = null;
    target.tv_add_card = null;
    target.rv_card_list = null;
    target.btn_save = null;

    // Removing the listeners stops these views from holding the anonymous listeners, which
    // reference the activity.
    view7f0903ce.setOnClickListener(null);
    view7f0903ce = null;
    view7f0903cd.setOnClickListener(null);
    view7f0903cd = null;
    view7f0903cc.setOnClickListener(null);
    view7f0903cc = null;
    view7f090532.setOnClickListener(null);
    view7f090532 = null;
    view7f0900c8.setOnClickListener(null);
    view7f0900c8 = null;
  }
}
