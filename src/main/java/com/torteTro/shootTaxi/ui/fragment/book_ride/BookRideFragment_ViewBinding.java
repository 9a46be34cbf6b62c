/*
 * Connects a BookRideFragment's fields to views found by id in a layout tree, and sends clicks on
 * five of those views to the fragment's onViewClicked. The constructor looks up each view, casting
 * it where a fragment field receives it. It keeps each clicked view in its own field so unbind can
 * later detach the listeners. unbind nulls the fragment's view fields and this object's
 * references. It can succeed only once: a second call throws IllegalStateException.
 */
package com.torteTro.shootTaxi.ui.fragment.book_ride;

import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.torteTro.shootTaxi.R;

public class BookRideFragment_ViewBinding implements Unbinder {
  private BookRideFragment target;

  /**
   * These view fields exist only so unbind can remove the click listeners that the constructor
   * set.
   */
  private View rideNowView;

  private View viewCouponsView;

  private View walletAmountView;

  private View ivBackView;

  private View imagePaymentView;

  public BookRideFragment_ViewBinding(final BookRideFragment target, View source) {
    this.target = target;

    View view_;
    // The description string names the field and method that need this id, and it appears in the
    // error raised when the layout lacks the view.
    view_ = Utils.findRequiredView(source, R.id.ride_now, "field 'rideNow' and method 'onViewClicked'");
    target.rideNow = Utils.castView(view_, R.id.ride_now, "field 'rideNow'", Button.class);
    rideNowView = view_;
    // DebouncingOnClickListener ignores a click that arrives too soon after another accepted
    // click, so quick repeated taps reach onViewClicked once.
    view_.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        // All five click targets share onViewClicked, so that method must tell them apart by the
        // id of v.
        target.onViewClicked(v);
      }
    });
    target.tv_total_fare = Utils.findRequiredViewAsType(source, R.id.tv_total_fare, "field 'tv_total_fare'", TextView.class);
    target.estimatedImage = Utils.findRequiredViewAsType(source, R.id.estimated_image, "field 'estimatedImage'", ImageView.class);
    view_ = Utils.findRequiredView(source, R.id.btn_view_coupons, "field 'viewCoupons' and method 'onViewClicked'");
    target.viewCoupons = Utils.castView(view_, R.id.btn_view_coupons, "field 'viewCoupons'", Button.class);
    viewCouponsView = view_;
    view_.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.root_layout = Utils.findRequiredViewAsType(source, R.id.root_layout, "field 'root_layout'", LinearLayout.class);
    // The wallet row gets only a click listener; no fragment field receives it, so unbind clears
    // it only through walletAmountView.
    view_ = Utils.findRequiredView(source, R.id.layout_wallet_amount, "method 'onViewClicked'");
    walletAmountView = view_;
    view_.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view_ = Utils.findRequiredView(source, R.id.iv_back, "field 'iv_back' and method 'onViewClicked'");
    target.iv_back = Utils.castView(view_, R.id.iv_back, "field 'iv_back'", ImageView.class);
    ivBackView = view_;
    view_.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.tv_car_name = Utils.findRequiredViewAsType(source, R.id.tv_car_name, "field 'tv_car_name'", TextView.class);
    target.estimated_fixed = Utils.findRequiredViewAsType(source, R.id.estimated_fixed, "field 'estimated_fixed'", TextView.class);
    // tv_distance is filled from R.id.price, so renaming or removing price in the layout breaks
    // this field, not one named after distance.
    target.tv_distance = Utils.findRequiredViewAsType(source, R.id.price, "field 'tv_distance'", TextView.class);
    target.source = Utils.findRequiredViewAsType(source, R.id.source, "field 'source'", TextView.class);
    target.destination = Utils.findRequiredViewAsType(source, R.id.destination, "field 'destination'", TextView.class);
    target.tv_base_fare = Utils.findRequiredViewAsType(source, R.id.tv_base_fare, "field 'tv_base_fare'", TextView.class);
    target.tv_discount = Utils.findRequiredViewAsType(source, R.id.tv_discount, "field 'tv_discount'", TextView.class);
    target.refundable_tv_amt = Utils.findRequiredViewAsType(source, R.id.refundable_tv_amt, "field 'refundable_tv_amt'", TextView.class);
    target.tv_wallet_amount = Utils.findRequiredViewAsType(source, R.id.tv_wallet_amount, "field 'tv_wallet_amount'", TextView.class);
    target.checkbox_wallet = Utils.findRequiredViewAsType(source, R.id.checkbox_wallet, "field 'checkbox_wallet'", CheckBox.class);
    view_ = Utils.findRequiredView(source, R.id.image_payment, "field 'image_payment' and method 'onViewClicked'");
    target.image_payment = Utils.castView(view_, R.id.image_payment, "field 'image_payment'", ImageView.class);
    imagePaymentView = view_;
    view_.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.tv_date_n_time = Utils.findRequiredViewAsType(source, R.id.tv_date_n_time, "field 'tv_date_n_time'", TextView.class);
    // rv_coupons is cast to RelativeLayout, so the layout's rv_coupons element must be that type
    // or the cast fails here.
    target.rv_coupons = Utils.findRequiredViewAsType(source, R.id.rv_coupons, "field 'rv_coupons'", RelativeLayout.class);
  }

  @Override
  public void unbind() {
    // The local copy lets this.target be cleared before the fields are nulled, so any later unbind
    // sees null and throws.
    BookRideFragment target = this.target;
    if (target == null) {
      throw new IllegalStateException("Bindings already cleared.");
    }
    this.target = null;

    // Clearing these fields stops the fragment from holding views after unbinding.
    target.rideNow = null;
    target.tv_total_fare = null;
    target.estimatedImage = null;
    target.viewCoupons = null;
    target.root_layout = null;
    target.iv_back = null;
    target.tv_car_name = null;
    target.estimated_fixed = null;
    target.tv_distance = null;
    target.source = null;
    target.destination = null;
    target.tv_base_fare = null;
    target.tv_discount = null;
    target.refundable_tv_amt = null;
    target.tv_wallet_amount = null;
    target.checkbox_wallet = null;
    target.image_payment = null;
    target.tv_date_n_time = null;
    target.rv_coupons = null;

    // Removing each listener drops the anonymous listener's reference to the fragment before the
    // view reference is released.
    rideNowView.setOnClickListener(null);
    rideNowView = null;
    viewCouponsView.setOnClickListener(null);
    viewCouponsView = null;
    walletAmountView.setOnClickListener(null);
    walletAmountView = null;
    ivBackView.setOnClickListener(null);
    ivBackView = null;
    imagePaymentView.setOnClickListener(null);
    imagePaymentView = null;
  }
}
