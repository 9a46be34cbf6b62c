/*
 * Copies the three text views of a LostItemStatusFragment (user dispute, admin comment and item
 * status) from the inflated layout into the fragment's fields, and fails if any id is missing. No
 * click listeners are set, so unbind only nulls those fields, and a second unbind throws.
 */
package com.torteTro.shootTaxi.ui.fragment.lost_item_status;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.torteTro.shootTaxi.R;

public class LostItemStatusFragment_ViewBinding implements Unbinder {
  private LostItemStatusFragment target;

  public LostItemStatusFragment_ViewBinding(LostItemStatusFragment target, View source) {
    this.target = target;

    target.userDispute = Utils.findRequiredViewAsType(source, R.id.user_dispute, "field 'userDispute'", TextView.class);
    target.adminComment = Utils.findRequiredViewAsType(source, R.id.admin_comment, "field 'adminComment'", TextView.class);
    target.lostItemStatus = Utils.findRequiredViewAsType(source, R.id.lost_item_status, "field 'lostItemStatus'", TextView.class);
  }

  @Override
  public void unbind() {
    LostItemStatusFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.userDispute = null;
    target.adminComment = null;
    target.lostItemStatus = null;
  }
}
