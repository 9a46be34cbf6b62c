/*
 * Binds a LostFragment to its inflated layout: the description field is filled, and clicks on the
 * dismiss and submit views both go to the one onViewClicked handler. The clicked views are kept so
 * that unbind can detach their listeners, and unbinding works only once.
 */
package com.torteTro.shootTaxi.ui.fragment.lost_item;

import android.view.View;
import android.widget.EditText;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.torteTro.shootTaxi.R;

public class LostFragment_ViewBinding implements Unbinder {
  private LostFragment target;

  private View view7f090172;

  private View view7f0904b5;

  public LostFragment_ViewBinding(final LostFragment target, View source) {
    this.target = target;

    View view;
    target.lost_item_description = Utils.findRequiredViewAsType(source, R.id.lost_item_description, "field 'lost_item_description'", EditText.class);
    view = Utils.findRequiredView(source, R.id.dismiss, "method 'onViewClicked'");
    view7f090172 = view;
    // ButterKnife's debouncing listener drops a second click that arrives before the next frame,
    // so a quick double tap on dismiss or submit runs onViewClicked only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.submit, "method 'onViewClicked'");
    view7f0904b5 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    LostFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Setting target to null first makes any later unbind call reach the exception above.
    this.target = null;

    target.lost_item_description = null;

    view7f090172.setOnClickListener(null);
    view7f090172 = null;
    view7f0904b5.setOnClickListener(null);
    view7f0904b5 = null;
  }
}
