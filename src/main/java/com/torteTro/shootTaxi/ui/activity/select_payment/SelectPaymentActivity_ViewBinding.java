/*
 * Binds SelectPaymentActivity's select_payment_rv field to its RecyclerView under a root view and
 * clears the field in unbind, which throws if it is called twice.
 */
package com.torteTro.shootTaxi.ui.activity.select_payment;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.torteTro.shootTaxi.R;

public class SelectPaymentActivity_ViewBinding implements Unbinder {
  private SelectPaymentActivity target;

  /**
   * The one-argument form searches the activity window's decor view.
   */
  public SelectPaymentActivity_ViewBinding(SelectPaymentActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public SelectPaymentActivity_ViewBinding(SelectPaymentActivity target, View source) {
    this.target = target;

    // Fails with an error naming the field if the id is missing or the view is not a RecyclerView.
    target.select_payment_rv = Utils.findRequiredViewAsType(source, R.id.select_payment_rv, "field 'select_payment_rv'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    SelectPaymentActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.select_payment_rv = null;
  }
}
