/*
 * Connects SelectPaymentFragment to its layout: it stores the parent layout, the saved-card text
 * and the back button in fields, and sends taps on four views (parent layout, back button, card
 * row and wallet row) to the one onViewClicked(View) method. That method receives the tapped view
 * so it can tell the four apart. Each listener is kept in its own field so that unbind can detach
 * it and clear the stored views, and unbind may run only once.
 */
package com.torteTro.shootTaxi.ui.fragment.select_payment;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.torteTro.shootTaxi.R;

public class SelectPaymentFragment_ViewBinding implements Unbinder {
  private SelectPaymentFragment target;

  private View view7f0903bd;

  private View view7f0902d0;

  private View view7f090467;

  private View view7f09046c;

  @UiThread
  public SelectPaymentFragment_ViewBinding(final SelectPaymentFragment target, View source) {
    this.target = target;

    View view;
    // The view is looked up once and then cast, because it serves both as a field and as a click
    // target.
    view = Utils.findRequiredView(source, R.id.parent_layout, "field 'parent_layout' and method 'onViewClicked'");
    target.parent_layout = Utils.castView(view, R.id.parent_layout, "field 'parent_layout'", RelativeLayout.class);
    view7f0903bd = view;
    // Debouncing drops rapid repeat taps, so a double tap gives one call.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // The saved-card text is only stored; it gets no click handler.
    target.telrSavedCard = Utils.findRequiredViewAsType(source, R.id.telr_saved_card, "field 'telrSavedCard'", TextView.class);
    view = Utils.findRequiredView(source, R.id.iv_back_btn, "field 'iv_back_btn' and method 'onViewClicked'");
    target.iv_back_btn = Utils.castView(view, R.id.iv_back_btn, "field 'iv_back_btn'", ImageView.class);
    view7f0902d0 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // The card and wallet rows are kept only to detach their listeners later; the fragment gets no
    // field for them.
    view = Utils.findRequiredView(source, R.id.select_card, "method 'onViewClicked'");
    view7f090467 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.select_wallet, "method 'onViewClicked'");
    view7f09046c = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
  }

  @Override
  public void unbind() {
    SelectPaymentFragment target = this.target;
    // Calling unbind twice throws, because the target is cleared on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.parent_layout = null;
    target.telrSavedCard = null;
    target.iv_back_btn = null;

    // Each listener captures the fragment, so removing it releases that reference along with the
    // view.
    view7f0903bd.setOnClickListener(null);
    view7f0903bd = null;
    view7f0902d0.setOnClickListener(null);
    view7f0902d0 = null;
    view7f090467.setOnClickListener(null);
    view7f090467 = null;
    view7f09046c.setOnClickListener(null);
    view7f09046c = null;
  }
}
