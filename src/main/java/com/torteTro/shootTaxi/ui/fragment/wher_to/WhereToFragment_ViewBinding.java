/*
 * Binds WhereToFragment's views by id into its fields, checking each type. Clicks on the
 * schedule-ride card and on the destination text both go to the fragment's onViewClicked, which
 * receives the view that was tapped. Those two views are also kept in fields of this class so
 * unbind can remove their listeners after the fragment's fields are nulled. Like the other
 * bindings, unbind works only once.
 */
package com.torteTro.shootTaxi.ui.fragment.wher_to;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.torteTro.shootTaxi.R;

public class WhereToFragment_ViewBinding implements Unbinder {
  private WhereToFragment target;

  /**
   * The ll_schedule_ride view, kept here so unbind can detach its click listener without relying
   * on the fragment's field.
   */
  private View view7f090334;

  /**
   * The destination view, kept for the same reason as the schedule-ride view above.
   */
  private View view7f090166;

  public WhereToFragment_ViewBinding(final WhereToFragment target, View source) {
    this.target = target;

    // Reused for both clickable views: each is found as a plain View, cast into the fragment
    // field, remembered here and then given its listener, so all three refer to the same view.
    View view;
    target.nearByrecyclerView = Utils.findRequiredViewAsType(source, R.id.places_recycler, "field 'nearByrecyclerView'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.ll_schedule_ride, "field 'll_schedule_ride' and method 'onViewClicked'");
    target.ll_schedule_ride = Utils.castView(view, R.id.ll_schedule_ride, "field 'll_schedule_ride'", CardView.class);
    view7f090334 = view;
    // DebouncingOnClickListener ignores rapid repeat clicks, so one tap cannot start the
    // scheduled-ride handling twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        // The target captured here is the constructor parameter, so the handler still reaches the
        // fragment even though unbind nulls this.target.
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.destination, "field 'destination' and method 'onViewClicked'");
    target.destination = Utils.castView(view, R.id.destination, "field 'destination'", TextView.class);
    view7f090166 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    target.txt_now = Utils.findRequiredViewAsType(source, R.id.txt_now, "field 'txt_now'", TextView.class);
    target.iv_schedule_wait = Utils.findRequiredViewAsType(source, R.id.iv_schedule_wait, "field 'iv_schedule_wait'", ImageView.class);
    target.llDropLocationContainer = Utils.findRequiredViewAsType(source, R.id.llDropLocationContainer, "field 'llDropLocationContainer'", LinearLayout.class);
    // The bottom sheet and view_extra_space are bound as plain Views because no cast is requested.
    target.where_to_bottom_sheet = Utils.findRequiredView(source, R.id.where_to_bottom_sheet, "field 'where_to_bottom_sheet'");
    target.root_layout = Utils.findRequiredViewAsType(source, R.id.root_layout, "field 'root_layout'", CoordinatorLayout.class);
    target.tv_view_all = Utils.findRequiredViewAsType(source, R.id.tv_view_all, "field 'tv_view_all'", TextView.class);
    target.tv_view_less = Utils.findRequiredViewAsType(source, R.id.tv_view_less, "field 'tv_view_less'", TextView.class);
    target.view_extra_space = Utils.findRequiredView(source, R.id.view_extra_space, "field 'view_extra_space'");
  }

  @Override
  public void unbind() {
    WhereToFragment target = this.target;
    // The first call nulls target, so calling unbind again throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.nearByrecyclerView = null;
    target.ll_schedule_ride = null;
    target.destination = null;
    target.txt_now = null;
    target.iv_schedule_wait = null;
    target.llDropLocationContainer = null;
    target.where_to_bottom_sheet = null;
    target.root_layout = null;
    target.tv_view_all = null;
    target.tv_view_less = null;
    target.view_extra_space = null;

    // The click listeners are cleared through this class's own fields because the fragment's
    // matching fields were already set to null above.
    view7f090334.setOnClickListener(null);
    view7f090334 = null;
    view7f090166.setOnClickListener(null);
    view7f090166 = null;
  }
}
