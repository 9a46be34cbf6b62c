/*
 * Fills the five view fields of CancelTripFragment from its layout by id. Each lookup is required
 * and checked against the field's type, so a missing or mismatched view throws at bind time.
 * unbind sets the fields back to null and can run only once.
 */
package com.torteTro.shootTaxi.ui.fragment.cancel_trip;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.torteTro.shootTaxi.R;

public class CancelTripFragment_ViewBinding implements Unbinder {
  private CancelTripFragment target;

  public CancelTripFragment_ViewBinding(CancelTripFragment target, View source) {
    this.target = target;

    // These fields are usable only after this constructor runs, which is why initView calls
    // ButterKnife.bind before touching any view.
    target.loadingPB = Utils.findRequiredViewAsType(source, R.id.loadingPB, "field 'loadingPB'", ProgressBar.class);
    target.rv_active_trip = Utils.findRequiredViewAsType(source, R.id.rv_active_trip, "field 'rv_active_trip'", RecyclerView.class);
    target.progress_bar = Utils.findRequiredViewAsType(source, R.id.progress_bar, "field 'progress_bar'", ProgressBar.class);
    target.tv_error = Utils.findRequiredViewAsType(source, R.id.tv_error, "field 'tv_error'", TextView.class);
    target.ll_error = Utils.findRequiredViewAsType(source, R.id.ll_error, "field 'll_error'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    CancelTripFragment target = this.target;
    // target is cleared before the fields are, so a repeated unbind is caught by this guard.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.loadingPB = null;
    target.rv_active_trip = null;
    target.progress_bar = null;
    target.tv_error = null;
    target.ll_error = null;
  }
}
