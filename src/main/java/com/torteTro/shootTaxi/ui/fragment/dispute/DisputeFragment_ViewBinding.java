/*
 * Binds the dispute fragment's reason input, reason list and cancel-popup text to its fields, and
 * sends clicks on the cancel-popup text and the submit view to the fragment's onViewClicked. The
 * constructor does every lookup at once. unbind may run only once, and it clears those fields and
 * both listeners.
 */
package com.torteTro.shootTaxi.ui.fragment.dispute;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.torteTro.shootTaxi.R;

public class DisputeFragment_ViewBinding implements Unbinder {
  private DisputeFragment target;

  private View tvCancelPopupView;

  private View submitView;

  public DisputeFragment_ViewBinding(final DisputeFragment target, View source) {
    this.target = target;

    // Each required lookup throws if the id is missing from the layout, so a bad layout fails at
    // bind time and not later as a null field.
    target.cancelReason = Utils.findRequiredViewAsType(source, R.id.cancel_reason, "field 'cancelReason'", EditText.class);
    target.rcvReason = Utils.findRequiredViewAsType(source, R.id.rcvReason, "field 'rcvReason'", RecyclerView.class);
    View view;
    view = Utils.findRequiredView(source, R.id.tv_cancel_popup, "field 'tv_cancel_popup' and method 'onViewClicked'");
    target.tv_cancel_popup = Utils.castView(view, R.id.tv_cancel_popup, "field 'tv_cancel_popup'", TextView.class);
    tvCancelPopupView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Submit has no field on the fragment, so only this private reference is kept for unbinding;
    // both listeners hand the clicked view to the same handler.
    view = Utils.findRequiredView(source, R.id.submit, "method 'onViewClicked'");
    submitView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    DisputeFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.cancelReason = null;
    target.rcvReason = null;
    target.tv_cancel_popup = null;

    tvCancelPopupView.setOnClickListener(null);
    tvCancelPopupView = null;
    submitView.setOnClickListener(null);
    submitView = null;
  }
}
