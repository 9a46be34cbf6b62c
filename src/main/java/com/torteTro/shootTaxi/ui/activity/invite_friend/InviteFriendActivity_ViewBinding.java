/*
 * Finds the invite screen's three text views and its referral layout in the activity's view tree
 * and stores them in the activity's fields. Clicks on the share view go to onClickAction, and
 * unbind undoes all of it. The constructor must run after the layout is in place, and unbind may
 * run only once.
 */
package com.torteTro.shootTaxi.ui.activity.invite_friend;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.torteTro.shootTaxi.R;

public class InviteFriendActivity_ViewBinding implements Unbinder {
  private InviteFriendActivity target;

  private View view7f09047b;

  /**
   * Searches from the window's decor view, so the activity's content view must already be set or
   * the required lookups throw.
   */
  public InviteFriendActivity_ViewBinding(InviteFriendActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public InviteFriendActivity_ViewBinding(final InviteFriendActivity target, View source) {
    this.target = target;

    View view;
    target.invite_friend = Utils.findRequiredViewAsType(source, R.id.invite_friend, "field 'invite_friend'", TextView.class);
    target.referral_code = Utils.findRequiredViewAsType(source, R.id.referral_code, "field 'referral_code'", TextView.class);
    target.referral_amount = Utils.findRequiredViewAsType(source, R.id.referral_amount, "field 'referral_amount'", TextView.class);
    target.llReferral = Utils.findRequiredViewAsType(source, R.id.llReferral, "field 'llReferral'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.share, "method 'onClickAction'");
    view7f09047b = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClickAction(clicked);
      }
    });
  }

  @Override
  public void unbind() {
    InviteFriendActivity target = this.target;
    // A second unbind finds target already null and throws, so callers must unbind exactly once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.invite_friend = null;
    target.referral_code = null;
    target.referral_amount = null;
    target.llReferral = null;

    // Detaching the listener matters because the anonymous listener holds the activity, and left
    // attached it would keep the activity reachable from the share view.
    view7f09047b.setOnClickListener(null);
    view7f09047b = null;
  }
}
