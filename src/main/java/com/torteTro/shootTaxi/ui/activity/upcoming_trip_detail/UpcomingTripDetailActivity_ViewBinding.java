/*
 * Connects UpcomingTripDetailActivity's @BindView fields to its layout's views, and later releases
 * them. ButterKnife.bind(this) in the activity's initView finds this class and calls the
 * two-argument constructor with the window's decor view; each lookup there assigns a view straight
 * into the matching activity field. unbind later nulls those same fields and can run only once.
 */
package com.torteTro.shootTaxi.ui.activity.upcoming_trip_detail;

import android.view.View;
import android.widget.ImageView;
import android.widget.RatingBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.torteTro.shootTaxi.R;

import de.hdodenhof.circleimageview.CircleImageView;

public class UpcomingTripDetailActivity_ViewBinding implements Unbinder {
  /**
   * Non-null from construction until unbind; the null check in unbind relies on it.
   */
  private UpcomingTripDetailActivity target;

  /**
   * Takes the whole window as the search root, so the layout must already be set.
   */
  public UpcomingTripDetailActivity_ViewBinding(UpcomingTripDetailActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public UpcomingTripDetailActivity_ViewBinding(UpcomingTripDetailActivity target, View source) {
    this.target = target;

    // Any id missing from the layout, or a view of another type, makes ButterKnife throw with the
    // quoted field name, and no later field is bound.
    target.staticMap = Utils.findRequiredViewAsType(source, R.id.static_map, "field 'staticMap'", ImageView.class);
    target.bookingId = Utils.findRequiredViewAsType(source, R.id.booking_id, "field 'bookingId'", TextView.class);
    target.name = Utils.findRequiredViewAsType(source, R.id.name, "field 'name'", TextView.class);
    target.rating = Utils.findRequiredViewAsType(source, R.id.rating, "field 'rating'", RatingBar.class);
    target.avatar = Utils.findRequiredViewAsType(source, R.id.avatar, "field 'avatar'", CircleImageView.class);
    target.scheduleAt = Utils.findRequiredViewAsType(source, R.id.schedule_at, "field 'scheduleAt'", TextView.class);
    target.sAddress = Utils.findRequiredViewAsType(source, R.id.s_address, "field 'sAddress'", TextView.class);
    target.dAddress = Utils.findRequiredViewAsType(source, R.id.d_address, "field 'dAddress'", TextView.class);
    target.paymentMode = Utils.findRequiredViewAsType(source, R.id.payment_mode, "field 'paymentMode'", TextView.class);
    target.paymentImage = Utils.findRequiredViewAsType(source, R.id.payment_image, "field 'paymentImage'", ImageView.class);
    target.rl_upcoming = Utils.findRequiredViewAsType(source, R.id.rl_upcoming, "field 'rl_upcoming'", RelativeLayout.class);
    target.tv_car_name_upcoming = Utils.findRequiredViewAsType(source, R.id.tv_car_name_upcoming, "field 'tv_car_name_upcoming'", TextView.class);
    target.tv_schedule_at_upcoming = Utils.findRequiredViewAsType(source, R.id.tv_schedule_at_upcoming, "field 'tv_schedule_at_upcoming'", TextView.class);
    target.payable = Utils.findRequiredViewAsType(source, R.id.payable, "field 'payable'", TextView.class);
    target.tv_ride_created_at = Utils.findRequiredViewAsType(source, R.id.tv_ride_created_at, "field 'tv_ride_created_at'", TextView.class);
  }

  @Override
  public void unbind() {
    UpcomingTripDetailActivity target = this.target;
    // A second unbind finds target already null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.staticMap = null;
    target.bookingId = null;
    target.name = null;
    target.rating = null;
    target.avatar = null;
    target.scheduleAt = null;
    target.sAddress = null;
    target.dAddress = null;
    target.paymentMode = null;
    target.paymentImage = null;
    target.rl_upcoming = null;
    target.tv_car_name_upcoming = null;
    target.tv_schedule_at_upcoming = null;
    target.payable = null;
    target.tv_ride_created_at = null;
  }
}
