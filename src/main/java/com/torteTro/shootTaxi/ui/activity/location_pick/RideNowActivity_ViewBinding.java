package com.torteTro.shootTaxi.ui.activity.location_pick;

import android.view.View;
import android.widget.AutoCompleteTextView;
import android.widget.Button;

import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.torteTro.shootTaxi.R;

/**
 * Binds the two address fields and the ride-now button, whose click calls onViewClicked.
 */
public class RideNowActivity_ViewBinding implements Unbinder {
  private RideNowActivity target;

  private View viewRideNow;

  @UiThread
  public RideNowActivity_ViewBinding(RideNowActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public RideNowActivity_ViewBinding(final RideNowActivity target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.btn_ride_now, "field 'btnRideNow' and method 'onViewClicked'");
    target.btnRideNow = Utils.castView(view, R.id.btn_ride_now, "field 'btnRideNow'", Button.class);
    viewRideNow = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.destination = Utils.findRequiredViewAsType(source, R.id.destination, "field 'destination'", AutoCompleteTextView.class);
    target.source = Utils.findRequiredViewAsType(source, R.id.source, "field 'source'", AutoCompleteTextView.class);
  }

  @Override
  public void unbind() {
    RideNowActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.btnRideNow = null;
    target.destination = null;
    target.source = null;

    viewRideNow.setOnClickListener(null);
    viewRideNow = null;
  }
}
