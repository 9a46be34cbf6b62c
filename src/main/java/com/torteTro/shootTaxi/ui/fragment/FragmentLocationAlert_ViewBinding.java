/*
 * Connects FragmentLocationAlert to its inflated layout. The constructor finds the settings
 * button, stores it in the fragment's field, and attaches a debounced click listener that calls
 * onViewClicked. unbind reverses this exactly once, clearing the field and removing the listener.
 */
package com.torteTro.shootTaxi.ui.fragment;

import android.view.View;
import android.widget.Button;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.torteTro.shootTaxi.R;

public class FragmentLocationAlert_ViewBinding implements Unbinder {
  private FragmentLocationAlert target;

  private View view2131296451;

  public FragmentLocationAlert_ViewBinding(final FragmentLocationAlert target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.btn_go_to_settings, "field 'btn_go_to_settings' and method 'onViewClicked'");
    target.btn_go_to_settings = Utils.castView(view, R.id.btn_go_to_settings, "field 'btn_go_to_settings'", Button.class);
    // Kept so that unbind can remove the listener.
    view2131296451 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked();
      }
    });
  }

  @Override
  public void unbind() {
    FragmentLocationAlert target = this.target;
    // A second unbind fails here, because the first one set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.btn_go_to_settings = null;

    view2131296451.setOnClickListener(null);
    view2131296451 = null;
  }
}
