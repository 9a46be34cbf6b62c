/*
 * Binds the rating dialog's avatar, rating bar, comment box, submit button and name label, and
 * wires submit to onViewClicked. Each lookup fails with the quoted description if the view is
 * missing or of the wrong type; unbind nulls the fields, removes the click listener and throws
 * IllegalStateException on a second call.
 */
package com.torteTro.shootTaxi.ui.fragment.rate;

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

public class RatingDialogFragment_ViewBinding implements Unbinder {
  private RatingDialogFragment target;

  private View view7f0904b5;

  public RatingDialogFragment_ViewBinding(final RatingDialogFragment target, View source) {
    this.target = target;

    View view;
    target.avatar = Utils.findRequiredViewAsType(source, R.id.avatar, "field 'avatar'", CircleImageView.class);
    target.rating = Utils.findRequiredViewAsType(source, R.id.rating, "field 'rating'", RatingBar.class);
    target.comment = Utils.findRequiredViewAsType(source, R.id.comment, "field 'comment'", EditText.class);
    view = Utils.findRequiredView(source, R.id.submit, "field 'submit' and method 'onViewClicked'");
    target.submit = Utils.castView(view, R.id.submit, "field 'submit'", Button.class);
    // Kept so unbind can still remove the listener after target.submit is nulled.
    view7f0904b5 = view;
    // ButterKnife's debouncing listener drops repeat clicks that arrive in quick succession.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked();
      }
    });
    target.ratingsName = Utils.findRequiredViewAsType(source, R.id.ratings_name, "field 'ratingsName'", TextView.class);
  }

  @Override
  public void unbind() {
    RatingDialogFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.avatar = null;
    target.rating = null;
    target.comment = null;
    target.submit = null;
    target.ratingsName = null;

    view7f0904b5.setOnClickListener(null);
    view7f0904b5 = null;
  }
}
