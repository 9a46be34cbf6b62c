/*
 * Binds the payment screen's views into fields of a PaymentActivity and sends clicks on the
 * add-card text to its onViewClicked method. unbind reverses this. It can run only once, after
 * construction has finished.
 */
package com.torteTro.shootTaxi.ui.activity.payment;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.torteTro.shootTaxi.R;

public class PaymentActivity_ViewBinding implements Unbinder {
  private PaymentActivity target;

  private View addCardClickView;

  public PaymentActivity_ViewBinding(PaymentActivity target) {
    // Looks the views up under the window's decor view, so the activity's content view must
    // already be set or the required lookups fail.
    this(target, target.getWindow().getDecorView());
  }

  public PaymentActivity_ViewBinding(final PaymentActivity target, View source) {
    this.target = target;

    target.ll_no_card = Utils.findRequiredViewAsType(source, R.id.ll_no_card, "field 'll_no_card'", LinearLayout.class);
    target.fabBtn = Utils.findRequiredViewAsType(source, R.id.payment_fab_btn, "field 'fabBtn'", FloatingActionButton.class);
    target.cards_rv = Utils.findRequiredViewAsType(source, R.id.cards_rv, "field 'cards_rv'", RecyclerView.class);
    View view;
    // Found once as a plain View, so the same reference is cast into the addCard field and also
    // kept, letting unbind clear its listener later.
    view = Utils.findRequiredView(source, R.id.add_card, "field 'addCard' and method 'onViewClicked'");
    target.addCard = Utils.castView(view, R.id.add_card, "field 'addCard'", TextView.class);
    addCardClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
  }

  @Override
  public void unbind() {
    PaymentActivity target = this.target;
    // A second unbind fails here, because the first call set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ll_no_card = null;
    target.fabBtn = null;
    target.cards_rv = null;
    target.addCard = null;

    addCardClickView.setOnClickListener(null);
    addCardClickView = null;
  }
}
