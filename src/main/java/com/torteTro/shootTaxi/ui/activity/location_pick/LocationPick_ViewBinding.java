/*
 * Binds LocationPick's views to its fields. Clicks on nine of them (the two address inputs, back,
 * done, the two reset crosses, the two like icons and the current location label) go to the single
 * onViewClicked, which tells them apart by id. Unlike LocationPickActivity_ViewBinding, the reset
 * views are also stored as fields, and the two recycler views and llSource are bound without
 * listeners. The constructor expects an inflated layout, and unbind may run only once.
 */
package com.torteTro.shootTaxi.ui.activity.location_pick;

import android.view.View;
import android.widget.AutoCompleteTextView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.torteTro.shootTaxi.R;

public class LocationPick_ViewBinding implements Unbinder {
  /**
   * The screen whose fields get filled; unbind nulls it so a second unbind can be detected.
   */
  private LocationPick target;

  /**
   * These View fields keep each clickable view only so unbind can detach its listener later.
   */
  private View view7f09048f;

  private View view7f090166;

  private View view7f0902af;

  private View view7f09057e;

  private View view7f09041f;

  private View view7f09041e;

  private View view7f0902b6;

  private View view7f0902b0;

  private View view7f09054b;

  /**
   * Searches from the window's decor view, so the content view must be set before binding.
   */
  public LocationPick_ViewBinding(LocationPick target) {
    this(target, target.getWindow().getDecorView());
  }

  public LocationPick_ViewBinding(final LocationPick target, View source) {
    this.target = target;

    View view;
    // The view is found once and used twice: it is cast into the source field, then stored and
    // given a listener. A missing id or a wrong view type throws, naming the field in the message.
    view = Utils.findRequiredView(source, R.id.source, "field 'source' and method 'onViewClicked'");
    target.source = Utils.castView(view, R.id.source, "field 'source'", AutoCompleteTextView.class);
    view7f09048f = view;
    // The debouncing listener lets one click through and drops a repeat arriving before it is
    // handled. Every listener here forwards the clicked view so onViewClicked can switch on its
    // id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.destination, "field 'destination' and method 'onViewClicked'");
    target.destination = Utils.castView(view, R.id.destination, "field 'destination'", AutoCompleteTextView.class);
    view7f090166 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    target.destinationLayout = Utils.findRequiredViewAsType(source, R.id.destination_layout, "field 'destinationLayout'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.img_back, "field 'imgBack' and method 'onViewClicked'");
    target.imgBack = Utils.castView(view, R.id.img_back, "field 'imgBack'", ImageView.class);
    view7f0902af = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.txt_done, "field 'txtDone' and method 'onViewClicked'");
    target.txtDone = Utils.castView(view, R.id.txt_done, "field 'txtDone'", TextView.class);
    view7f09057e = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    // The reset crosses are typed as ImageView fields, so reset_source and reset_destination must
    // be ImageViews or subclasses in this layout, or the cast throws.
    view = Utils.findRequiredView(source, R.id.reset_source, "field 'crossSrcImageView' and method 'onViewClicked'");
    target.crossSrcImageView = Utils.castView(view, R.id.reset_source, "field 'crossSrcImageView'", ImageView.class);
    view7f09041f = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.reset_destination, "field 'crossDestImageView' and method 'onViewClicked'");
    target.crossDestImageView = Utils.castView(view, R.id.reset_destination, "field 'crossDestImageView'", ImageView.class);
    view7f09041e = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    // The like icons for source and destination follow the same field-plus-listener pattern, and
    // onViewClicked receives them by id like every other control.
    view = Utils.findRequiredView(source, R.id.img_src_like, "field 'imgSrcLike' and method 'onViewClicked'");
    target.imgSrcLike = Utils.castView(view, R.id.img_src_like, "field 'imgSrcLike'", ImageView.class);
    view7f0902b6 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.img_dest_like, "field 'imgDestLike' and method 'onViewClicked'");
    target.imgDestLike = Utils.castView(view, R.id.img_dest_like, "field 'imgDestLike'", ImageView.class);
    view7f0902b0 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    // The two recycler views and llSource are bound as fields only, with no click handle to
    // release.
    target.home_work_recycler_view = Utils.findRequiredViewAsType(source, R.id.home_work_recycler_view, "field 'home_work_recycler_view'", RecyclerView.class);
    target.other_recent_recycler_view = Utils.findRequiredViewAsType(source, R.id.other_recent_recycler_view, "field 'other_recent_recycler_view'", RecyclerView.class);
    target.llSource = Utils.findRequiredViewAsType(source, R.id.llSource, "field 'llSource'", LinearLayout.class);
    // The current location label is the ninth clickable view, stored as both a field and a handle.
    view = Utils.findRequiredView(source, R.id.tv_current_location, "field 'tv_current_location' and method 'onViewClicked'");
    target.tv_current_location = Utils.castView(view, R.id.tv_current_location, "field 'tv_current_location'", TextView.class);
    view7f09054b = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
  }

  @Override
  public void unbind() {
    LocationPick target = this.target;
    // Throws on the second call because the first one nulled target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clears every field the constructor set, so the screen stops referencing the unbound views.
    target.source = null;
    target.destination = null;
    target.destinationLayout = null;
    target.imgBack = null;
    target.txtDone = null;
    target.crossSrcImageView = null;
    target.crossDestImageView = null;
    target.imgSrcLike = null;
    target.imgDestLike = null;
    target.home_work_recycler_view = null;
    target.other_recent_recycler_view = null;
    target.llSource = null;
    target.tv_current_location = null;

    // Each anonymous listener holds the screen, so all nine listeners are removed before their
    // handles are nulled.
    view7f09048f.setOnClickListener(null);
    view7f09048f = null;
    view7f090166.setOnClickListener(null);
    view7f090166 = null;
    view7f0902af.setOnClickListener(null);
    view7f0902af = null;
    view7f09057e.setOnClickListener(null);
    view7f09057e = null;
    view7f09041f.setOnClickListener(null);
    view7f09041f = null;
    view7f09041e.setOnClickListener(null);
    view7f09041e = null;
    view7f0902b6.setOnClickListener(null);
    view7f0902b6 = null;
    view7f0902b0.setOnClickListener(null);
    view7f0902b0 = null;
    view7f09054b.setOnClickListener(null);
    view7f09054b = null;
  }
}
