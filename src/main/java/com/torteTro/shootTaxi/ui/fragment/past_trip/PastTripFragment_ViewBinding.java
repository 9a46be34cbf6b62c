/*
 * Binds PastTripFragment's five view fields from the inflated layout and clears them again. The
 * constructor looks up each id in source and fails with the quoted field description if a view is
 * missing or has another type; unbind nulls every field and works once.
 */
package com.torteTro.shootTaxi.ui.fragment.past_trip;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.torteTro.shootTaxi.R;

public class PastTripFragment_ViewBinding implements Unbinder {
  private PastTripFragment target;

  public PastTripFragment_ViewBinding(PastTripFragment target, View source) {
    this.target = target;

    target.loadingPB = Utils.findRequiredViewAsType(source, R.id.loadingPB, "field 'loadingPB'", ProgressBar.class);
    target.rv_active_trip = Utils.findRequiredViewAsType(source, R.id.rv_active_trip, "field 'rv_active_trip'", RecyclerView.class);
    target.progress_bar = Utils.findRequiredViewAsType(source, R.id.progress_bar, "field 'progress_bar'", ProgressBar.class);
    target.ll_error = Utils.findRequiredViewAsType(source, R.id.ll_error, "field 'll_error'", LinearLayout.class);
    target.tv_error = Utils.findRequiredViewAsType(source, R.id.tv_error, "field 'tv_error'", TextView.class);
  }

  @Override
  public void unbind() {
    PastTripFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Nulling target before the fields makes any second unbind fail the check above.
    this.target = null;

    target.loadingPB = null;
    target.rv_active_trip = null;
    target.progress_bar = null;
    target.ll_error = null;
    target.tv_error = null;
  }
}
