/*
 * Connects an AddCardActivity to its views: it looks up the card form and the submit button under
 * a root view, stores them in the activity's fields, and sends submit clicks to onViewClicked.
 * unbind undoes this by clearing the fields and the click listener, and it may run only once per
 * binding.
 */
package com.torteTro.shootTaxi.ui.activity.add_card;

import android.view.View;
import android.widget.Button;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.braintreepayments.cardform.view.CardForm;
import com.torteTro.shootTaxi.R;

public class AddCardActivity_ViewBinding implements Unbinder {
  private AddCardActivity target;

  private View view7f0904b5;

  /**
   * Searches from the window's decor view, so both ids must be in the activity's content or the
   * required lookups throw.
   */
  public AddCardActivity_ViewBinding(AddCardActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public AddCardActivity_ViewBinding(final AddCardActivity target, View source) {
    this.target = target;

    View view;
    target.cardForm = Utils.findRequiredViewAsType(source, R.id.card_form, "field 'cardForm'", CardForm.class);
    view = Utils.findRequiredView(source, R.id.submit, "field 'submit' and method 'onViewClicked'");
    target.submit = Utils.castView(view, R.id.submit, "field 'submit'", Button.class);
    // Kept so unbind can remove the listener from this same view.
    view7f0904b5 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked();
      }
    });
  }

  @Override
  public void unbind() {
    AddCardActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.cardForm = null;
    target.submit = null;

    view7f0904b5.setOnClickListener(null);
    view7f0904b5 = null;
  }
}
