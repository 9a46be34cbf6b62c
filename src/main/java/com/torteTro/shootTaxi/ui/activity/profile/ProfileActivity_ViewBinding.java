/*
 * Looks up the profile screen's views in a source view, stores them in ProfileActivity's fields,
 * and wires four clickable views to target.onViewClicked. A view that is missing or of the wrong
 * type makes the constructor fail, and the description string naming the field or method goes into
 * that error. Each clickable view is kept in a field of its own so that unbind can remove its
 * listener. unbind also nulls the activity's view fields so they stop pointing at the layout.
 */
package com.torteTro.shootTaxi.ui.activity.profile;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.torteTro.shootTaxi.R;

import de.hdodenhof.circleimageview.CircleImageView;

/**
 * Binds the profile's fields; the four clickable views (two named by their numeric ids in
 * ProfileActivity's @OnClick) call onViewClicked.
 */
public class ProfileActivity_ViewBinding implements Unbinder {
  /**
   * Cleared by unbind; null here means the bindings are already gone.
   */
  private ProfileActivity target;

  /**
   * The clickable views, kept only so that unbind can detach their listeners.
   */
  private View view7f0903d8;
  private View view7f090449;
  private View viewChangePassword;
  private View viewEditPicture;

  @UiThread
  public ProfileActivity_ViewBinding(ProfileActivity target) {
    // With no source given, the lookup runs over the whole window's decor view, so the activity's
    // content must already be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ProfileActivity_ViewBinding(final ProfileActivity target, View source) {
    this.target = target;

    View view;
    target.firstName = Utils.findRequiredViewAsType(source, R.id.first_name, "field 'firstName'", EditText.class);
    target.lastName = Utils.findRequiredViewAsType(source, R.id.last_name, "field 'lastName'", EditText.class);
    target.mobile = Utils.findRequiredViewAsType(source, R.id.mobile, "field 'mobile'", TextView.class);
    target.email = Utils.findRequiredViewAsType(source, R.id.email, "field 'email'", EditText.class);
    target.picture = Utils.findRequiredViewAsType(source, R.id.picture, "field 'picture'", CircleImageView.class);
    // Uses a plain lookup and then a cast, not one typed lookup, because the same view also needs
    // the click listener below.
    view = Utils.findRequiredView(source, R.id.change_password, "field 'changePassword' and method 'onViewClicked'");
    target.changePassword = Utils.castView(view, R.id.change_password, "field 'changePassword'", TextView.class);
    viewChangePassword = view;
    // DebouncingOnClickListener ignores a click that comes in before the previous click has been
    // handled, so a double tap runs onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.save, "field 'save' and method 'onViewClicked'");
    target.save = Utils.castView(view, R.id.save, "field 'save'", Button.class);
    view7f090449 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Found by the numeric id 2131297240; this view has no field on the activity, and only its
    // click is bound.
    view = Utils.findRequiredView(source, 2131297240, "method 'onViewClicked'");
    view7f0903d8 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // circle_edit_btn_profile is also click-only, with no activity field.
    view = Utils.findRequiredView(source, R.id.circle_edit_btn_profile, "method 'onViewClicked'");
    viewEditPicture = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The remaining fields are plain lookups with no click handling.
    target.edit_gender = Utils.findRequiredViewAsType(source, R.id.edit_gender, "field 'edit_gender'", EditText.class);
    target.root_layout = Utils.findRequiredViewAsType(source, R.id.root_layout, "field 'root_layout'", LinearLayout.class);
    target.tv_country_code = Utils.findRequiredViewAsType(source, R.id.tv_country_code, "field 'tv_country_code'", TextView.class);
    target.iv_country_flag = Utils.findRequiredViewAsType(source, R.id.iv_country_flag, "field 'iv_country_flag'", ImageView.class);
    target.tv_error = Utils.findRequiredViewAsType(source, R.id.tv_error, "field 'tv_error'", TextView.class);
  }

  @Override
  public void unbind() {
    ProfileActivity target = this.target;
    // A second unbind throws instead of running against a cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling these lets the activity drop its references to the views.
    target.firstName = null;
    target.lastName = null;
    target.mobile = null;
    target.email = null;
    target.picture = null;
    target.changePassword = null;
    target.save = null;
    target.edit_gender = null;
    target.root_layout = null;
    target.tv_country_code = null;
    target.iv_country_flag = null;
    target.tv_error = null;

    // Removing the listeners stops the views from holding the anonymous listeners, which reference
    // the activity.
    viewChangePassword.setOnClickListener(null);
    viewChangePassword = null;
    view7f090449.setOnClickListener(null);
    view7f090449 = null;
    view7f0903d8.setOnClickListener(null);
    view7f0903d8 = null;
    viewEditPicture.setOnClickListener(null);
    viewEditPicture = null;
  }
}
