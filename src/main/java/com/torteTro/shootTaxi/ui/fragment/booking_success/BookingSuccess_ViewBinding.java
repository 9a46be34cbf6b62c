/*
 * Fills BookingSuccess.iv_car from a layout tree and clears it on unbind; a second unbind throws
 * IllegalStateException.
 */
package com.torteTro.shootTaxi.ui.fragment.booking_success;

import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.torteTro.shootTaxi.R;

public class BookingSuccess_ViewBinding implements Unbinder {
  private BookingSuccess target;

  public BookingSuccess_ViewBinding(BookingSuccess target, View source) {
    this.target = target;

    target.iv_car = Utils.findRequiredViewAsType(source, R.id.iv_car, "field 'iv_car'", ImageView.class);
  }

  @Override
  public void unbind() {
    BookingSuccess target = this.target;
    if (target == null) {
      throw new IllegalStateException("Bindings already cleared.");
    }
    // Clearing target first marks this binding as used, which makes any further unbind call throw.
    this.target = null;

    target.iv_car = null;
  }
}
