/*
 * Connects Signup's view fields to the views in its layout and routes clicks on the finish button
 * and the photo edit button to onViewClicked. The constructor looks up each required view by id,
 * assigns it to its field and keeps the two clickable views. unbind reverses this: it nulls the
 * fields and removes the listeners, and it can be called only once.
 */
package com.torteTro.shootTaxi.ui.activity.signin;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.google.android.material.textfield.TextInputEditText;
import com.torteTro.shootTaxi.R;

import de.hdodenhof.circleimageview.CircleImageView;

public class Signup_ViewBinding implements Unbinder {
  private Signup target;

  /**
   * Held so that unbind can remove this click listener. view7f090114 is kept for the same reason.
   */
  private View view7f0900cd;

  private View view7f090114;

  public Signup_ViewBinding(Signup target) {
    // With no source view given, views are looked up in the activity window's decor view.
    this(target, target.getWindow().getDecorView());
  }

  public Signup_ViewBinding(final Signup target, View source) {
    this.target = target;

    View view;
    target.countryImage = Utils.findRequiredViewAsType(source, R.id.countryImage, "field 'countryImage'", ImageView.class);
    target.termsText = Utils.findRequiredViewAsType(source, R.id.termsText, "field 'termsText'", TextView.class);
    target.picture = Utils.findRequiredViewAsType(source, R.id.profile_image, "field 'picture'", CircleImageView.class);
    target.edt_signup_email = Utils.findRequiredViewAsType(source, R.id.edt_signup_email, "field 'edt_signup_email'", TextInputEditText.class);
    target.edt_signup_fname = Utils.findRequiredViewAsType(source, R.id.edt_signup_fname, "field 'edt_signup_fname'", TextInputEditText.class);
    target.edt_signup_lname = Utils.findRequiredViewAsType(source, R.id.edt_signup_lname, "field 'edt_signup_lname'", TextInputEditText.class);
    target.edt_signup_phone = Utils.findRequiredViewAsType(source, R.id.edt_signup_phone, "field 'edt_signup_phone'", TextInputEditText.class);
    target.tv_select_gender = Utils.findRequiredViewAsType(source, R.id.tv_select_gender, "field 'tv_select_gender'", TextInputEditText.class);
    view = Utils.findRequiredView(source, R.id.btn_signup_finish, "field 'btn_signup_finish' and method 'onViewClicked'");
    target.btn_signup_finish = Utils.castView(view, R.id.btn_signup_finish, "field 'btn_signup_finish'", Button.class);
    view7f0900cd = view;
    // DebouncingOnClickListener drops rapid repeated clicks, so a double tap does not run validate
    // and signup twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.circle_edit_btn, "method 'onViewClicked'");
    view7f090114 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    Signup target = this.target;
    // Clearing target here makes a second unbind call fail with this exception instead of passing
    // silently.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.countryImage = null;
    target.termsText = null;
    target.picture = null;
    target.edt_signup_email = null;
    target.edt_signup_fname = null;
    target.edt_signup_lname = null;
    target.edt_signup_phone = null;
    target.tv_select_gender = null;
    target.btn_signup_finish = null;

    // The listeners are removed so these views no longer hold a reference back to the activity
    // through their click handlers.
    view7f0900cd.setOnClickListener(null);
    view7f0900cd = null;
    view7f090114.setOnClickListener(null);
    view7f090114 = null;
  }
}
