/*
 * Wires RideNowFragment's views from a root view. The required lookups throw, with a message
 * naming the field, when an id is missing or has the wrong type. Four clickable views get
 * debouncing listeners that forward to target.onViewClicked. Those views are also kept in this
 * class's own fields so that unbind can remove the listeners. unbind nulls the target's fields and
 * may run only once.
 */
package com.torteTro.shootTaxi.ui.fragment.ride_now;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.UiThread;
import androidx.cardview.widget.CardView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.torteTro.shootTaxi.R;

/**
 * Binds the pickup and drop rows, the schedule card and the ride-now button; the four clicks call
 * onViewClicked.
 */
public class RideNowFragment_ViewBinding implements Unbinder {
  /**
   * Becomes null after unbind, which marks the bindings as cleared.
   */
  private RideNowFragment target;

  private View viewLaySource;
  private View viewLayDestination;
  private View viewScheduleRide;
  private View viewRideNow;

  @UiThread
  public RideNowFragment_ViewBinding(final RideNowFragment target, View source) {
    this.target = target;

    View view;
    // Throws if the id is absent from source or the view is not a TextView, so a layout mismatch
    // fails at bind time.
    target.ride_source = Utils.findRequiredViewAsType(source, R.id.ride_source, "field 'ride_source'", TextView.class);
    view = Utils.findRequiredView(source, R.id.lay_source, "field 'lay_source' and method 'onViewClicked'");
    target.lay_source = Utils.castView(view, R.id.lay_source, "field 'lay_source'", LinearLayout.class);
    viewLaySource = view;
    // ButterKnife's debouncing listener ignores clicks that come before it re-enables itself on a
    // later main-thread post. A quick double tap therefore calls onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.ride_destination = Utils.findRequiredViewAsType(source, R.id.ride_destination, "field 'ride_destination'", TextView.class);
    view = Utils.findRequiredView(source, R.id.lay_destination, "field 'lay_destination' and method 'onViewClicked'");
    target.lay_destination = Utils.castView(view, R.id.lay_destination, "field 'lay_destination'", LinearLayout.class);
    viewLayDestination = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_schedule_ride, "field 'll_schedule_ride' and method 'onViewClicked'");
    target.ll_schedule_ride = Utils.castView(view, R.id.ll_schedule_ride, "field 'll_schedule_ride'", CardView.class);
    viewScheduleRide = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.iv_schedule_wait = Utils.findRequiredViewAsType(source, R.id.iv_schedule_wait, "field 'iv_schedule_wait'", ImageView.class);
    target.txt_now = Utils.findRequiredViewAsType(source, R.id.txt_now, "field 'txt_now'", TextView.class);
    // btn_ride_now has no field on the target; its view is kept here only so unbind can clear its
    // listener.
    view = Utils.findRequiredView(source, R.id.btn_ride_now, "method 'onViewClicked'");
    viewRideNow = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    RideNowFragment target = this.target;
    // A second unbind throws, because the first one set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ride_source = null;
    target.lay_source = null;
    target.ride_destination = null;
    target.lay_destination = null;
    target.ll_schedule_ride = null;
    target.iv_schedule_wait = null;
    target.txt_now = null;

    // Clearing the listeners drops their references to the target fragment.
    viewLaySource.setOnClickListener(null);
    viewLaySource = null;
    viewLayDestination.setOnClickListener(null);
    viewLayDestination = null;
    viewScheduleRide.setOnClickListener(null);
    viewScheduleRide = null;
    viewRideNow.setOnClickListener(null);
    viewRideNow = null;
  }
}
