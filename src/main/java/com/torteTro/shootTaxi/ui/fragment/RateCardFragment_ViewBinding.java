/*
 * Wires a rate card fragment's layout into the fragment. The constructor looks up six views in the
 * source view, casts them into the fragment's fields, and routes taps on the done view to
 * onViewClicked. unbind undoes all of this. The binding keeps the fragment and the clicked view so
 * that unbind can null them, and unbind may be called only once.
 */
package com.torteTro.shootTaxi.ui.fragment;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.torteTro.shootTaxi.R;

public class RateCardFragment_ViewBinding implements Unbinder {
  private RateCardFragment target;

  /**
   * Kept only so unbind can remove the click listener it set on the done view.
   */
  private View view7f09017a;

  public RateCardFragment_ViewBinding(final RateCardFragment target, View source) {
    this.target = target;

    View view;
    target.image = Utils.findRequiredViewAsType(source, R.id.image, "field 'image'", ImageView.class);
    target.capacity = Utils.findRequiredViewAsType(source, R.id.capacity, "field 'capacity'", TextView.class);
    target.baseFare = Utils.findRequiredViewAsType(source, R.id.base_fare, "field 'baseFare'", TextView.class);
    target.fareType = Utils.findRequiredViewAsType(source, R.id.fare_type, "field 'fareType'", TextView.class);
    target.fareKm = Utils.findRequiredViewAsType(source, R.id.fare_km, "field 'fareKm'", TextView.class);
    target.tvFareDistance = Utils.findRequiredViewAsType(source, R.id.tvFareDistance, "field 'tvFareDistance'", TextView.class);
    view = Utils.findRequiredView(source, R.id.done, "method 'onViewClicked'");
    view7f09017a = view;
    // The debouncing listener drops taps that come too soon after a previous one, so a double tap
    // does not run onViewClicked twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked();
      }
    });
  }

  @Override
  public void unbind() {
    RateCardFragment target = this.target;
    // A second unbind finds target already null and throws, so the fragment's fields are cleared
    // exactly once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.image = null;
    target.capacity = null;
    target.baseFare = null;
    target.fareType = null;
    target.fareKm = null;
    target.tvFareDistance = null;

    view7f09017a.setOnClickListener(null);
    view7f09017a = null;
  }
}
