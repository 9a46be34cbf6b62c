/*
 * Connects LocationPickActivity's address inputs, home and work rows, back and done controls and
 * reset buttons to its fields. Clicks on eight of those views go to the single onViewClicked,
 * which must tell them apart by view id. Each clickable view is kept in a private field so unbind
 * can remove its listener, while views bound only as fields need no such handle. The constructor
 * must run once the layout is inflated, and unbind clears both sets of references and may run only
 * once.
 */
package com.torteTro.shootTaxi.ui.activity.location_pick;

import android.view.View;
import android.widget.AutoCompleteTextView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.coordinatorlayout.widget.CoordinatorLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.torteTro.shootTaxi.R;

public class LocationPickActivity_ViewBinding implements Unbinder {
  /**
   * The activity whose fields get filled; unbind sets it to null, which is how a repeated unbind
   * is detected.
   */
  private LocationPickActivity target;

  /**
   * Each of these View fields holds one clickable view found in the constructor, kept only so
   * unbind can detach its listener.
   */
  private View view7f09048f;

  private View view7f090166;

  private View view7f09029e;

  private View view7f0905b5;

  private View view7f0902af;

  private View view7f09057e;

  private View view7f09041f;

  private View view7f09041e;

  /**
   * Uses the window's decor view as the search root, so setContentView must already have run or
   * every required lookup throws.
   */
  public LocationPickActivity_ViewBinding(LocationPickActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public LocationPickActivity_ViewBinding(final LocationPickActivity target, View source) {
    this.target = target;

    View view;
    // The view is found once and used twice: it is cast into the source field, then stored and
    // given a listener. A missing id or a view that is not an AutoCompleteTextView makes the
    // lookup throw, with this description naming the field.
    view = Utils.findRequiredView(source, R.id.source, "field 'source' and method 'onViewClicked'");
    target.source = Utils.castView(view, R.id.source, "field 'source'", AutoCompleteTextView.class);
    view7f09048f = view;
    // The debouncing listener passes one click through and drops a repeat that arrives before the
    // first has been handled. It forwards the clicked view so onViewClicked can switch on its id.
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
    // destinationLayout, homeAddress, workAddress, dd and llSource are bound as fields only and
    // get no listener.
    target.destinationLayout = Utils.findRequiredViewAsType(source, R.id.destination_layout, "field 'destinationLayout'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.home_address_layout, "field 'homeAddressLayout' and method 'onViewClicked'");
    target.homeAddressLayout = Utils.castView(view, R.id.home_address_layout, "field 'homeAddressLayout'", LinearLayout.class);
    view7f09029e = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.work_address_layout, "field 'workAddressLayout' and method 'onViewClicked'");
    target.workAddressLayout = Utils.castView(view, R.id.work_address_layout, "field 'workAddressLayout'", LinearLayout.class);
    view7f0905b5 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    target.homeAddress = Utils.findRequiredViewAsType(source, R.id.home_address, "field 'homeAddress'", TextView.class);
    target.workAddress = Utils.findRequiredViewAsType(source, R.id.work_address, "field 'workAddress'", TextView.class);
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
    target.dd = Utils.findRequiredViewAsType(source, R.id.dd, "field 'dd'", CoordinatorLayout.class);
    target.llSource = Utils.findRequiredViewAsType(source, R.id.llSource, "field 'llSource'", LinearLayout.class);
    // The two reset views have no activity field; they are reached only through their stored
    // handles and the click callback.
    view = Utils.findRequiredView(source, R.id.reset_source, "method 'onViewClicked'");
    view7f09041f = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.reset_destination, "method 'onViewClicked'");
    view7f09041e = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
  }

  @Override
  public void unbind() {
    LocationPickActivity target = this.target;
    // Throws on the second call because the first one nulled target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the activity's fields stops the activity from keeping references to views of the
    // layout it is unbinding.
    target.source = null;
    target.destination = null;
    target.destinationLayout = null;
    target.homeAddressLayout = null;
    target.workAddressLayout = null;
    target.homeAddress = null;
    target.workAddress = null;
    target.imgBack = null;
    target.txtDone = null;
    target.dd = null;
    target.llSource = null;

    // Listeners are removed before the handles are cleared. Each anonymous listener holds the
    // activity, so leaving one attached would keep the activity reachable from its view.
    view7f09048f.setOnClickListener(null);
    view7f09048f = null;
    view7f090166.setOnClickListener(null);
    view7f090166 = null;
    view7f09029e.setOnClickListener(null);
    view7f09029e = null;
    view7f0905b5.setOnClickListener(null);
    view7f0905b5 = null;
    view7f0902af.setOnClickListener(null);
    view7f0902af = null;
    view7f09057e.setOnClickListener(null);
    view7f09057e = null;
    view7f09041f.setOnClickListener(null);
    view7f09041f = null;
    view7f09041e.setOnClickListener(null);
    view7f09041e = null;
  }
}
