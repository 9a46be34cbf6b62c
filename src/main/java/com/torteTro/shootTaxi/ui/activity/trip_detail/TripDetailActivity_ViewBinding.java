/*
 * Connects TripDetailActivity's view fields to the views of its layout, and later releases them.
 * The two-argument constructor looks up each view by resource id under a root view and assigns it
 * straight into the matching field of the activity. unbind later sets those same fields back to
 * null. The binding's only link to the activity is its target field, and that link is dropped on
 * the first unbind, so the calls must come in the order bind then unbind, once each.
 */
package com.torteTro.shootTaxi.ui.activity.trip_detail;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RatingBar;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.torteTro.shootTaxi.R;

import de.hdodenhof.circleimageview.CircleImageView;

/**
 * Fields of the activity are written directly from here, so each bound field in TripDetailActivity
 * has to stay visible to this package, not private.
 */
public class TripDetailActivity_ViewBinding implements Unbinder {
  /**
   * Set in the constructor and cleared in unbind; null afterwards marks the bindings as released.
   */
  private TripDetailActivity target;

  /**
   * Uses the window's decor view as the root, so ids are searched through the whole window; the
   * layout must already be set on the activity, or the required lookups below fail.
   */
  public TripDetailActivity_ViewBinding(TripDetailActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * Each lookup needs the view to exist under source with the given type. The quoted text names
   * the field in the exception ButterKnife throws when the view is absent or of another type, so
   * one missing id stops the whole binding.
   */
  public TripDetailActivity_ViewBinding(TripDetailActivity target, View source) {
    this.target = target;

    target.staticMap = Utils.findRequiredViewAsType(source, R.id.static_map, "field 'staticMap'", ImageView.class);
    target.avatar = Utils.findRequiredViewAsType(source, R.id.avatar, "field 'avatar'", CircleImageView.class);
    target.name = Utils.findRequiredViewAsType(source, R.id.name, "field 'name'", TextView.class);
    target.sAddress = Utils.findRequiredViewAsType(source, R.id.s_address, "field 'sAddress'", TextView.class);
    target.dAddress = Utils.findRequiredViewAsType(source, R.id.d_address, "field 'dAddress'", TextView.class);
    target.rating = Utils.findRequiredViewAsType(source, R.id.rating, "field 'rating'", RatingBar.class);
    target.finishedAt = Utils.findRequiredViewAsType(source, R.id.finished_at, "field 'finishedAt'", TextView.class);
    target.finishedAtTime = Utils.findRequiredViewAsType(source, R.id.finished_at_time, "field 'finishedAtTime'", TextView.class);
    target.bookingId = Utils.findRequiredViewAsType(source, R.id.booking_id, "field 'bookingId'", TextView.class);
    target.paymentMode = Utils.findRequiredViewAsType(source, R.id.payment_mode, "field 'paymentMode'", TextView.class);
    target.payable = Utils.findRequiredViewAsType(source, R.id.payable, "field 'payable'", TextView.class);
    target.paymentImage = Utils.findRequiredViewAsType(source, R.id.payment_image, "field 'paymentImage'", ImageView.class);
    target.driverTemp = Utils.findRequiredViewAsType(source, R.id.driver_temp, "field 'driverTemp'", TextView.class);
    target.driverMask = Utils.findRequiredViewAsType(source, R.id.driver_mask, "field 'driverMask'", TextView.class);
    target.carSanitized = Utils.findRequiredViewAsType(source, R.id.car_sanitized, "field 'carSanitized'", TextView.class);
    target.tv_car_name = Utils.findRequiredViewAsType(source, R.id.tv_car_name, "field 'tv_car_name'", TextView.class);
    target.tv_otp = Utils.findRequiredViewAsType(source, R.id.tv_otp, "field 'tv_otp'", TextView.class);
    // The field ll_payment is filled from the view with id rl_payment, and that view must be a
    // LinearLayout.
    target.ll_payment = Utils.findRequiredViewAsType(source, R.id.rl_payment, "field 'll_payment'", LinearLayout.class);
    target.ll_covid_list = Utils.findRequiredViewAsType(source, R.id.ll_covid_list, "field 'll_covid_list'", LinearLayout.class);
    target.ll_provider_info = Utils.findRequiredViewAsType(source, R.id.ll_provider_info, "field 'll_provider_info'", LinearLayout.class);
    target.tv_base_fare = Utils.findRequiredViewAsType(source, R.id.tv_base_fare, "field 'tv_base_fare'", TextView.class);
    target.tv_discount = Utils.findRequiredViewAsType(source, R.id.tv_discount, "field 'tv_discount'", TextView.class);
    target.tv_total_fare = Utils.findRequiredViewAsType(source, R.id.tv_total_fare, "field 'tv_total_fare'", TextView.class);
    target.tv_ride_created_at = Utils.findRequiredViewAsType(source, R.id.tv_ride_created_at, "field 'tv_ride_created_at'", TextView.class);
    target.tv_ride_completed_at = Utils.findRequiredViewAsType(source, R.id.tv_ride_completed_at, "field 'tv_ride_completed_at'", TextView.class);
    target.tv_label_ride_canceled_at = Utils.findRequiredViewAsType(source, R.id.tv_label_ride_canceled_at, "field 'tv_label_ride_canceled_at'", TextView.class);
    target.tv_ride_canceled_at = Utils.findRequiredViewAsType(source, R.id.tv_ride_canceled_at, "field 'tv_ride_canceled_at'", TextView.class);
    target.tv_label_ride_completed_at = Utils.findRequiredViewAsType(source, R.id.tv_label_ride_completed_at, "field 'tv_label_ride_completed_at'", TextView.class);
    target.rl_ride_fare = Utils.findRequiredViewAsType(source, R.id.rl_ride_fare, "field 'rl_ride_fare'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    TripDetailActivity target = this.target;
    // Copying to a local before clearing lets the fields be nulled below, while a second call to
    // unbind finds target null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling each field leaves the activity holding no views from this binding after unbind.
    target.staticMap = null;
    target.avatar = null;
    target.name = null;
    target.sAddress = null;
    target.dAddress = null;
    target.rating = null;
    target.finishedAt = null;
    target.finishedAtTime = null;
    target.bookingId = null;
    target.paymentMode = null;
    target.payable = null;
    target.paymentImage = null;
    target.driverTemp = null;
    target.driverMask = null;
    target.carSanitized = null;
    target.tv_car_name = null;
    target.tv_otp = null;
    target.ll_payment = null;
    target.ll_covid_list = null;
    target.ll_provider_info = null;
    target.tv_base_fare = null;
    target.tv_discount = null;
    target.tv_total_fare = null;
    target.tv_ride_created_at = null;
    target.tv_ride_completed_at = null;
    target.tv_label_ride_canceled_at = null;
    target.tv_ride_canceled_at = null;
    target.tv_label_ride_completed_at = null;
    target.rl_ride_fare = null;
  }
}
