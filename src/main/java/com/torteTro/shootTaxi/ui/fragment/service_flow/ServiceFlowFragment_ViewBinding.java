/*
 * Wires a ServiceFlowFragment to its layout: the constructor looks up each view by resource id
 * inside the given root, stores it in the fragment's matching field, and hooks nine of them to the
 * fragment's single onViewClicked handler. Every lookup is required, so a missing id or a view of
 * the wrong type throws in the constructor, and fields assigned before that point stay set. Each
 * view that gets a listener is also kept in a field of this class, because unbind needs it to
 * detach the listener. unbind then clears the fragment's fields and those listeners, and works
 * once only.
 */
package com.torteTro.shootTaxi.ui.fragment.service_flow;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RatingBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.torteTro.shootTaxi.R;

import de.hdodenhof.circleimageview.CircleImageView;

public class ServiceFlowFragment_ViewBinding implements Unbinder {
  /**
   * Holds the bound fragment until unbind; null afterwards marks this binding as already cleared.
   */
  private ServiceFlowFragment target;

  /**
   * This field and the eight like it hold a view that has a click listener, so unbind can remove
   * that listener after the fragment's own fields are nulled.
   */
  private View view7f0a00bd;

  private View view7f0a00c0;

  private View view7f0a00c7;

  private View view7f0a00e5;

  private View view7f0a00e6;

  private View view7f0a00fc;

  private View view7f0a0176;

  private View view7f0a0214;

  private View view7f0a03b2;

  /**
   * Lookups run in this fixed order, and the description string passed with each is what appears
   * in the error when that id is absent or the cast fails.
   */
  public ServiceFlowFragment_ViewBinding(final ServiceFlowFragment target, View source) {
    this.target = target;

    View view;
    // Clickable views take two steps, a plain lookup and then a cast, because the uncast view is
    // also kept for unbind and given a listener.
    view = Utils.findRequiredView(source, R.id.root_layout, "field 'root_layout' and method 'onViewClicked'");
    target.root_layout = Utils.castView(view, R.id.root_layout, "field 'root_layout'", RelativeLayout.class);
    view7f0a03b2 = view;
    // The debouncing listener passes a click on to the fragment once and ignores rapid repeats, so
    // one tap on a button does not run its action twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    // Views without a click handler use the single-step lookup that finds and casts together;
    // nothing about them is kept here.
    target.otp = Utils.findRequiredViewAsType(source, R.id.tv_ride_otp, "field 'otp'", TextView.class);
    target.avatar = Utils.findRequiredViewAsType(source, R.id.avatar, "field 'avatar'", CircleImageView.class);
    target.firstName = Utils.findRequiredViewAsType(source, R.id.first_name, "field 'firstName'", TextView.class);
    target.status = Utils.findRequiredViewAsType(source, R.id.status, "field 'status'", TextView.class);
    target.rating = Utils.findRequiredViewAsType(source, R.id.rating, "field 'rating'", RatingBar.class);
    view = Utils.findRequiredView(source, R.id.cancel, "field 'cancel' and method 'onViewClicked'");
    target.cancel = Utils.castView(view, R.id.cancel, "field 'cancel'", Button.class);
    view7f0a00bd = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.share_ride, "field 'sharedRide' and method 'onViewClicked'");
    target.sharedRide = Utils.castView(view, R.id.share_ride, "field 'sharedRide'", Button.class);
    view7f0a0214 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    target.image = Utils.findRequiredViewAsType(source, R.id.image, "field 'image'", ImageView.class);
    target.serviceTypeName = Utils.findRequiredViewAsType(source, R.id.tv_car_name, "field 'serviceTypeName'", TextView.class);
    target.serviceNumber = Utils.findRequiredViewAsType(source, R.id.tv_car_number, "field 'serviceNumber'", TextView.class);
    target.serviceModel = Utils.findRequiredViewAsType(source, R.id.service_model, "field 'serviceModel'", TextView.class);
    view = Utils.findRequiredView(source, R.id.fab_call, "field 'fab_call' and method 'onViewClicked'");
    target.fab_call = Utils.castView(view, R.id.fab_call, "field 'fab_call'", ImageView.class);
    view7f0a00e5 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.fab_chat, "field 'fab_chat' and method 'onViewClicked'");
    target.fab_chat = Utils.castView(view, R.id.fab_chat, "field 'fab_chat'", ImageView.class);
    view7f0a00e6 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.chat, "field 'chat' and method 'onViewClicked'");
    target.chat = Utils.castView(view, R.id.chat, "field 'chat'", FloatingActionButton.class);
    view7f0a00c0 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    // Unlike the views around it, the ETA label takes no click handler.
    target.providerEta = Utils.findRequiredViewAsType(source, R.id.provider_eta, "field 'providerEta'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_btn_need_help, "field 'tv_btn_need_help' and method 'onViewClicked'");
    target.tv_btn_need_help = Utils.castView(view, R.id.tv_btn_need_help, "field 'tv_btn_need_help'", TextView.class);
    view7f0a00fc = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    target.ll_car_info = Utils.findRequiredViewAsType(source, R.id.ll_car_info, "field 'll_car_info'", LinearLayout.class);
    target.ll_arrived = Utils.findRequiredViewAsType(source, R.id.ll_arrived, "field 'll_arrived'", LinearLayout.class);
    target.tv_total_fare = Utils.findRequiredViewAsType(source, R.id.tv_total_fare, "field 'tv_total_fare'", TextView.class);
    target.tv_car_number_arrived = Utils.findRequiredViewAsType(source, R.id.tv_car_number_arrived, "field 'tv_car_number_arrived'", TextView.class);
    target.provider_eta_arrived = Utils.findRequiredViewAsType(source, R.id.provider_eta_arrived, "field 'provider_eta_arrived'", TextView.class);
    target.tv_distance_arrived = Utils.findRequiredViewAsType(source, R.id.tv_distance_arrived, "field 'tv_distance_arrived'", TextView.class);
    target.tv_ride_pickup = Utils.findRequiredViewAsType(source, R.id.tv_ride_pickup, "field 'tv_ride_pickup'", TextView.class);
    target.tv_ride_drop = Utils.findRequiredViewAsType(source, R.id.tv_ride_drop, "field 'tv_ride_drop'", TextView.class);
    view = Utils.findRequiredView(source, R.id.iv_shield_sos, "field 'iv_shield_sos' and method 'onViewClicked'");
    target.iv_shield_sos = Utils.castView(view, R.id.iv_shield_sos, "field 'iv_shield_sos'", ImageView.class);
    view7f0a0176 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    target.ivBadge = Utils.findRequiredViewAsType(source, R.id.iv_badge, "field 'ivBadge'", ImageView.class);
    // This view gets a click handler but no fragment field, so the lookup's description mentions
    // only the method.
    view = Utils.findRequiredView(source, R.id.sos, "method 'onViewClicked'");
    view7f0a00c7 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
  }

  /**
   * Releases the fragment's views. It must run at most once, and after it the fragment's view
   * fields are all null.
   */
  @Override
  public void unbind() {
    ServiceFlowFragment target = this.target;
    // A second call finds target already null and throws instead of touching the view fields
    // again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target before the work is what makes the guard above trip on any repeat call.
    this.target = null;

    // Nulls exactly the fields the constructor assigned; the sos view has no field and so does not
    // appear here.
    target.root_layout = null;
    target.otp = null;
    target.avatar = null;
    target.firstName = null;
    target.status = null;
    target.rating = null;
    target.cancel = null;
    target.sharedRide = null;
    target.image = null;
    target.serviceTypeName = null;
    target.serviceNumber = null;
    target.serviceModel = null;
    target.fab_call = null;
    target.fab_chat = null;
    target.chat = null;
    target.providerEta = null;
    target.tv_btn_need_help = null;
    target.ll_car_info = null;
    target.ll_arrived = null;
    target.tv_total_fare = null;
    target.tv_car_number_arrived = null;
    target.provider_eta_arrived = null;
    target.tv_distance_arrived = null;
    target.tv_ride_pickup = null;
    target.tv_ride_drop = null;
    target.iv_shield_sos = null;
    target.ivBadge = null;

    // Removing each listener drops the view's reference to the anonymous listener, which holds the
    // fragment.
    view7f0a03b2.setOnClickListener(null);
    view7f0a03b2 = null;
    view7f0a00bd.setOnClickListener(null);
    view7f0a00bd = null;
    view7f0a0214.setOnClickListener(null);
    view7f0a0214 = null;
    view7f0a00e5.setOnClickListener(null);
    view7f0a00e5 = null;
    view7f0a00e6.setOnClickListener(null);
    view7f0a00e6 = null;
    view7f0a00c0.setOnClickListener(null);
    view7f0a00c0 = null;
    view7f0a00fc.setOnClickListener(null);
    view7f0a00fc = null;
    view7f0a0176.setOnClickListener(null);
    view7f0a0176 = null;
    view7f0a00c7.setOnClickListener(null);
    view7f0a00c7 = null;
  }
}
