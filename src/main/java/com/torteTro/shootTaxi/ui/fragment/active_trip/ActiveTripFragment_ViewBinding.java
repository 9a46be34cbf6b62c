/*
 * Binds the active-trip fragment's four views from its layout by id and type. unbind nulls them
 * again and throws if it is called twice.
 */
package com.torteTro.shootTaxi.ui.fragment.active_trip;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.torteTro.shootTaxi.R;

public class ActiveTripFragment_ViewBinding implements Unbinder {
  private ActiveTripFragment target;

  public ActiveTripFragment_ViewBinding(ActiveTripFragment target, View source) {
    this.target = target;

    // Each lookup throws, naming the field, when the id is missing or the view is not the
    // requested class, so the layout must supply all four views.
    target.rv_active_trip = Utils.findRequiredViewAsType(source, R.id.rv_active_trip, "field 'rv_active_trip'", RecyclerView.class);
    target.progress_bar = Utils.findRequiredViewAsType(source, R.id.progress_bar, "field 'progress_bar'", ProgressBar.class);
    target.tv_error = Utils.findRequiredViewAsType(source, R.id.tv_error, "field 'tv_error'", TextView.class);
    target.ll_error = Utils.findRequiredViewAsType(source, R.id.ll_error, "field 'll_error'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    ActiveTripFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // target is cleared before the fields so that a repeated unbind hits the null check above.
    this.target = null;

    target.rv_active_trip = null;
    target.progress_bar = null;
    target.tv_error = null;
    target.ll_error = null;
  }
}
