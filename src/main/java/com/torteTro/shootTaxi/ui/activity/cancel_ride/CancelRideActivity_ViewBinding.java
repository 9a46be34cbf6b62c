/*
 * Connects a CancelRideActivity to its views: it finds the reason list, the reason input and the
 * save button under a root view and stores them in the activity's fields. Save clicks go to
 * onViewClicked along with the clicked view. unbind clears those fields and the listener.
 */
package com.torteTro.shootTaxi.ui.activity.cancel_ride;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.torteTro.shootTaxi.R;

public class CancelRideActivity_ViewBinding implements Unbinder {
  private CancelRideActivity target;

  private View view7f0900c8;

  public CancelRideActivity_ViewBinding(CancelRideActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public CancelRideActivity_ViewBinding(final CancelRideActivity target, View source) {
    this.target = target;

    View view;
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    target.et_cancel_reason = Utils.findRequiredViewAsType(source, R.id.et_cancel_reason, "field 'et_cancel_reason'", EditText.class);
    view = Utils.findRequiredView(source, R.id.btn_save, "field 'btn_save' and method 'onViewClicked'");
    target.btn_save = Utils.castView(view, R.id.btn_save, "field 'btn_save'", Button.class);
    // Kept so unbind can remove the listener from this same view.
    view7f0900c8 = view;
    // The debouncing listener ignores a click that arrives before the previous click has been
    // handled.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    CancelRideActivity target = this.target;
    // A second unbind throws, because the first one sets the target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyclerView = null;
    target.et_cancel_reason = null;
    target.btn_save = null;

    view7f0900c8.setOnClickListener(null);
    view7f0900c8 = null;
  }
}
