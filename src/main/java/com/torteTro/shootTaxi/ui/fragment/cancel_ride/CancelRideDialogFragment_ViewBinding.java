/*
 * Connects a CancelRideDialogFragment to its inflated layout. The constructor looks up four
 * required views by id and stores them in the fragment's fields. Clicks on both buttons go to the
 * fragment's single onViewClicked handler, which must tell them apart by the view passed in.
 * unbind reverses this and works only once.
 */
package com.torteTro.shootTaxi.ui.fragment.cancel_ride;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.torteTro.shootTaxi.R;

public class CancelRideDialogFragment_ViewBinding implements Unbinder {
  private CancelRideDialogFragment target;

  /**
   * Both button views are kept only so unbind can remove their click listeners afterwards.
   */
  private View view7f090172;

  private View view7f0904b5;

  public CancelRideDialogFragment_ViewBinding(final CancelRideDialogFragment target, View source) {
    this.target = target;

    View view;
    target.cancelReason = Utils.findRequiredViewAsType(source, R.id.cancel_reason, "field 'cancelReason'", EditText.class);
    // findRequiredView throws if the id is absent from the layout, and the description string
    // names the field and the method in that error.
    view = Utils.findRequiredView(source, R.id.dismiss, "field 'dismiss' and method 'onViewClicked'");
    target.dismiss = Utils.castView(view, R.id.dismiss, "field 'dismiss'", Button.class);
    view7f090172 = view;
    // DebouncingOnClickListener drops clicks that arrive in quick succession, so one tap cannot
    // reach onViewClicked twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.submit, "field 'submit' and method 'onViewClicked'");
    target.submit = Utils.castView(view, R.id.submit, "field 'submit'", Button.class);
    view7f0904b5 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.rcvReason = Utils.findRequiredViewAsType(source, R.id.rcvReason, "field 'rcvReason'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    CancelRideDialogFragment target = this.target;
    // A second unbind call fails here, because the first call cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.cancelReason = null;
    target.dismiss = null;
    target.submit = null;
    target.rcvReason = null;

    // These listeners each hold the fragment, so clearing them breaks the link from the buttons
    // back to it.
    view7f090172.setOnClickListener(null);
    view7f090172 = null;
    view7f0904b5.setOnClickListener(null);
    view7f0904b5 = null;
  }
}
