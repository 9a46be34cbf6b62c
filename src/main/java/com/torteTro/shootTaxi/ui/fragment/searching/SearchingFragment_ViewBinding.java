/*
 * Connects SearchingFragment's message text and progress bar to the layout and routes taps on the
 * cancel button to onViewClicked; unbind releases all of these again.
 */
package com.torteTro.shootTaxi.ui.fragment.searching;

import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.torteTro.shootTaxi.R;

public class SearchingFragment_ViewBinding implements Unbinder {
  private SearchingFragment target;

  private View view7f0900e4;

  @UiThread
  public SearchingFragment_ViewBinding(final SearchingFragment target, View source) {
    this.target = target;

    View view;
    // Throws if the id is missing from the layout or the view has a different type, so the layout
    // must contain both views.
    target.tv_ride_txt = Utils.findRequiredViewAsType(source, R.id.tv_ride_txt, "field 'tv_ride_txt'", TextView.class);
    target.progress_bar_horizontal = Utils.findRequiredViewAsType(source, R.id.progress_bar_horizontal, "field 'progress_bar_horizontal'", ProgressBar.class);
    view = Utils.findRequiredView(source, R.id.cancel, "method 'onViewClicked'");
    view7f0900e4 = view;
    // The debouncing listener ignores taps that arrive right after a handled one, so one cancel
    // alert opens per tap.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked();
      }
    });
  }

  @Override
  public void unbind() {
    SearchingFragment target = this.target;
    // A second unbind throws, because the target is cleared on the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tv_ride_txt = null;
    target.progress_bar_horizontal = null;

    // Removing the listener drops its captured reference to the fragment.
    view7f0900e4.setOnClickListener(null);
    view7f0900e4 = null;
  }
}
