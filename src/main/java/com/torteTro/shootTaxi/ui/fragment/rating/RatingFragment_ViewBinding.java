/*
 * Links RatingFragment's fields to views in a layout and routes clicks on the four comment options
 * and both buttons to onViewClicked. The constructor looks up each view by id, casts it to the
 * field's type and stores each clickable view so that unbind can later clear its listener. unbind
 * then nulls the fragment's fields and these stored views. A binding serves once: after unbind, a
 * second unbind throws.
 */
package com.torteTro.shootTaxi.ui.fragment.rating;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.RatingBar;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.torteTro.shootTaxi.R;

import de.hdodenhof.circleimageview.CircleImageView;

public class RatingFragment_ViewBinding implements Unbinder {
  /**
   * Held until unbind; nulling it there is what lets a repeated unbind be detected.
   */
  private RatingFragment target;

  /**
   * These six fields keep the clickable views only so unbind can remove their listeners:
   * view7f090570 is tv_smooth_ride, view7f090554 tv_enjoy_ride, view7f090531 tv_ac_not_working,
   * view7f090547 tv_comments_any, view7f0900cf btn_submit and view7f0900c2 btn_cancel.
   */
  private View view7f090570;

  private View view7f090554;

  private View view7f090531;

  private View view7f090547;

  private View view7f0900cf;

  private View view7f0900c2;

  public RatingFragment_ViewBinding(final RatingFragment target, View source) {
    this.target = target;

    View view;
    // Each required lookup fails with an error naming the quoted field if the layout lacks the id
    // or the view has another type. Views without a click handler are not kept in a separate
    // field.
    target.iv_avatar = Utils.findRequiredViewAsType(source, R.id.iv_avatar, "field 'iv_avatar'", CircleImageView.class);
    target.tv_name = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tv_name'", TextView.class);
    target.tv_car_name = Utils.findRequiredViewAsType(source, R.id.tv_car_name, "field 'tv_car_name'", TextView.class);
    target.rating_bar = Utils.findRequiredViewAsType(source, R.id.rating_bar, "field 'rating_bar'", RatingBar.class);
    // Clickable views are looked up in two steps, find and then cast, so the same View can be
    // stored for unbind. The description names both the field and the method for the error
    // message.
    view = Utils.findRequiredView(source, R.id.tv_smooth_ride, "field 'tv_smooth_ride' and method 'onViewClicked'");
    target.tv_smooth_ride = Utils.castView(view, R.id.tv_smooth_ride, "field 'tv_smooth_ride'", TextView.class);
    view7f090570 = view;
    // DebouncingOnClickListener filters rapid repeat clicks before it calls doClick. Every
    // clickable view passes the clicked view itself, so onViewClicked can tell them apart by id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_enjoy_ride, "field 'tv_enjoy_ride' and method 'onViewClicked'");
    target.tv_enjoy_ride = Utils.castView(view, R.id.tv_enjoy_ride, "field 'tv_enjoy_ride'", TextView.class);
    view7f090554 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_ac_not_working, "field 'tv_ac_not_working' and method 'onViewClicked'");
    target.tv_ac_not_working = Utils.castView(view, R.id.tv_ac_not_working, "field 'tv_ac_not_working'", TextView.class);
    view7f090531 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_comments_any, "field 'tv_comments_any' and method 'onViewClicked'");
    target.tv_comments_any = Utils.castView(view, R.id.tv_comments_any, "field 'tv_comments_any'", TextView.class);
    view7f090547 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_submit, "field 'btn_submit' and method 'onViewClicked'");
    target.btn_submit = Utils.castView(view, R.id.btn_submit, "field 'btn_submit'", Button.class);
    view7f0900cf = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_cancel, "field 'btn_cancel' and method 'onViewClicked'");
    target.btn_cancel = Utils.castView(view, R.id.btn_cancel, "field 'btn_cancel'", Button.class);
    view7f0900c2 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    // The comment field is bound last and gets no listener; onViewClicked controls its visibility.
    target.et_comment = Utils.findRequiredViewAsType(source, R.id.et_comment, "field 'et_comment'", EditText.class);
  }

  @Override
  public void unbind() {
    RatingFragment target = this.target;
    // Copying target into a local and then nulling the field means a second unbind finds null and
    // throws, instead of touching fields that were already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Drops the fragment's references to every bound view.
    target.iv_avatar = null;
    target.tv_name = null;
    target.tv_car_name = null;
    target.rating_bar = null;
    target.tv_smooth_ride = null;
    target.tv_enjoy_ride = null;
    target.tv_ac_not_working = null;
    target.tv_comments_any = null;
    target.btn_submit = null;
    target.btn_cancel = null;
    target.et_comment = null;

    // Each stored view drops its listener, which holds the fragment through the captured target,
    // before its own reference is cleared.
    view7f090570.setOnClickListener(null);
    view7f090570 = null;
    view7f090554.setOnClickListener(null);
    view7f090554 = null;
    view7f090531.setOnClickListener(null);
    view7f090531 = null;
    view7f090547.setOnClickListener(null);
    view7f090547 = null;
    view7f0900cf.setOnClickListener(null);
    view7f0900cf = null;
    view7f0900c2.setOnClickListener(null);
    view7f0900c2 = null;
  }
}
