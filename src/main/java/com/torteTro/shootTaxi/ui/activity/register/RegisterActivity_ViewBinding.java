/*
 * Binds the views of RegisterActivity's layout to the activity's fields and routes taps on two
 * views to its onViewClicked method. unbind undoes both steps. The constructor finds each view
 * under a root view and stores it on the activity. It also keeps the two clickable views in its
 * own fields, so unbind can remove their listeners later.
 */
package com.torteTro.shootTaxi.ui.activity.register;

import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.torteTro.shootTaxi.R;

import de.hdodenhof.circleimageview.CircleImageView;

public class RegisterActivity_ViewBinding implements Unbinder {
  private RegisterActivity target;

  /**
   * view7f09039f and view7f0902f6 hold the views found under R.id.next and R.id.lblTerms. They are
   * kept only so unbind can clear their click listeners.
   */
  private View view7f09039f;

  private View view7f0902f6;

  /**
   * Uses the window's decor view as the search root, so any view in the activity's content can be
   * found.
   */
  public RegisterActivity_ViewBinding(RegisterActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public RegisterActivity_ViewBinding(final RegisterActivity target, View source) {
    this.target = target;

    View view;
    // Each lookup fails with an error naming the quoted field if the id is missing or the view has
    // another class, so a layout change shows up here and not later as a null field.
    target.picture = Utils.findRequiredViewAsType(source, R.id.profile_image, "field 'picture'", CircleImageView.class);
    target.email = Utils.findRequiredViewAsType(source, R.id.email, "field 'email'", EditText.class);
    target.firstName = Utils.findRequiredViewAsType(source, R.id.first_name, "field 'firstName'", EditText.class);
    target.lastName = Utils.findRequiredViewAsType(source, R.id.last_name, "field 'lastName'", EditText.class);
    target.password = Utils.findRequiredViewAsType(source, R.id.password, "field 'password'", EditText.class);
    target.passwordConfirmation = Utils.findRequiredViewAsType(source, R.id.password_confirmation, "field 'passwordConfirmation'", EditText.class);
    target.chkTerms = Utils.findRequiredViewAsType(source, R.id.chkTerms, "field 'chkTerms'", CheckBox.class);
    target.countryImage = Utils.findRequiredViewAsType(source, R.id.countryImage, "field 'countryImage'", ImageView.class);
    target.countryNumber = Utils.findRequiredViewAsType(source, R.id.countryNumber, "field 'countryNumber'", TextView.class);
    target.phoneNumber = Utils.findRequiredViewAsType(source, R.id.phoneNumber, "field 'phoneNumber'", EditText.class);
    target.lnrReferralCode = Utils.findRequiredViewAsType(source, R.id.lnrReferralCode, "field 'lnrReferralCode'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.next, "method 'onViewClicked'");
    view7f09039f = view;
    // The debouncing listener drops taps that arrive before the previous click is handled, so a
    // quick double tap calls onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // Both views share onViewClicked, which gets the tapped view and must tell them apart by it.
    view = Utils.findRequiredView(source, R.id.lblTerms, "method 'onViewClicked'");
    view7f0902f6 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
  }

  @Override
  public void unbind() {
    RegisterActivity target = this.target;
    // Calling unbind a second time throws instead of clearing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.picture = null;
    target.email = null;
    target.firstName = null;
    target.lastName = null;
    target.password = null;
    target.passwordConfirmation = null;
    target.chkTerms = null;
    target.countryImage = null;
    target.countryNumber = null;
    target.phoneNumber = null;
    target.lnrReferralCode = null;

    // The listeners reach the activity through the captured target, so removing them stops these
    // views from keeping it reachable.
    view7f09039f.setOnClickListener(null);
    view7f09039f = null;
    view7f0902f6.setOnClickListener(null);
    view7f0902f6 = null;
  }
}
