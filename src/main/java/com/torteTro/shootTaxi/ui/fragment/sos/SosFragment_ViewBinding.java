/*
 * Finds the two option rows of a SosFragment in the given root and stores them in its fields,
 * sending clicks on either to onViewClicked through debouncing listeners so a rapid double tap
 * acts once. Each row is also kept here so its listener can be removed later. unbind nulls the
 * fragment's fields, detaches both listeners and throws if called a second time.
 */
package com.torteTro.shootTaxi.ui.fragment.sos;

import android.view.View;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.torteTro.shootTaxi.R;

public class SosFragment_ViewBinding implements Unbinder {
  private SosFragment target;

  private View view7f0a0280;

  private View view7f0a0279;

  /**
   * Either lookup throws if its id is missing from the root or is not a LinearLayout.
   */
  public SosFragment_ViewBinding(final SosFragment target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.ll_share_your_trip, "field 'll_share_your_trip' and method 'onViewClicked'");
    target.ll_share_your_trip = Utils.castView(view, R.id.ll_share_your_trip, "field 'll_share_your_trip'", LinearLayout.class);
    view7f0a0280 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_assistance, "field 'll_assistance' and method 'onViewClicked'");
    target.ll_assistance = Utils.castView(view, R.id.ll_assistance, "field 'll_assistance'", LinearLayout.class);
    view7f0a0279 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
  }

  @Override
  public void unbind() {
    SosFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target first makes any repeat call hit the guard above.
    this.target = null;

    target.ll_share_your_trip = null;
    target.ll_assistance = null;

    // Detaching the listeners releases the references the rows hold to the fragment.
    view7f0a0280.setOnClickListener(null);
    view7f0a0280 = null;
    view7f0a0279.setOnClickListener(null);
    view7f0a0279 = null;
  }
}
