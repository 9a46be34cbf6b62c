/*
 * Wires the checklist sheet's views to the fragment's fields and click handler. The constructor
 * looks up each view by id in the inflated layout and assigns it to the matching fragment field.
 * It gives each of the eight clickable views a debouncing listener that forwards the tap to
 * onViewClicked. It keeps its own reference to each clickable view so unbind can remove those
 * listeners later. unbind clears every field and listener and drops the target, which allows it to
 * run only once.
 */
package com.torteTro.shootTaxi.ui.fragment.covid_list;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.torteTro.shootTaxi.R;

import de.hdodenhof.circleimageview.CircleImageView;

public class CovidDialogFragment_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind. That null is how a second unbind call is detected.
   */
  private CovidDialogFragment target;

  /**
   * Each clickable view is held only so unbind can remove its listener.
   */
  private View tv97To100View;

  private View tvLessThan97View;

  private View tvMoreThan100View;

  private View tvDriverMaskYesView;

  private View tvDriverMaskNoView;

  private View tvCarSanitizedYesView;

  private View tvCarSanitizedNoView;

  private View btnSubmitView;

  /**
   * Lookup happens in layout order: first the three display-only views, then the eight clickable
   * ones, each of which is cast, stored and given a listener.
   */
  public CovidDialogFragment_ViewBinding(CovidDialogFragment target, View source) {
    this.target = target;

    // Utils.findRequiredViewAsType throws IllegalStateException, naming this field, if the id is
    // missing from the layout or the view has a different type.
    target.avatar = Utils.findRequiredViewAsType(source, R.id.avatar, "field 'avatar'", CircleImageView.class);
    target.tv_name = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tv_name'", TextView.class);
    target.tv_car_name = Utils.findRequiredViewAsType(source, R.id.tv_car_name, "field 'tv_car_name'", TextView.class);
    // This one local is reused for every clickable view, so each block must finish with it before
    // the next lookup.
    View view;
    // The description string appears only in the exception thrown when the view is missing. It
    // names both the field and the handler that depend on it.
    view = Utils.findRequiredView(source, R.id.tv_97_to_100, "field 'tv_97_to_100' and method 'onViewClicked'");
    target.tv_97_to_100 = Utils.castView(view, R.id.tv_97_to_100, "field 'tv_97_to_100'", TextView.class);
    tv97To100View = view;
    // Clicks that arrive before DebouncingOnClickListener re-enables itself on the next
    // main-thread pass are dropped, so a rapid double tap calls the handler once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        // The tapped view itself is forwarded, so the fragment's switch can tell the options apart
        // by id.
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_less_than_97, "field 'tv_less_than_97' and method 'onViewClicked'");
    target.tv_less_than_97 = Utils.castView(view, R.id.tv_less_than_97, "field 'tv_less_than_97'", TextView.class);
    tvLessThan97View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_more_than_100, "field 'tv_more_than_100' and method 'onViewClicked'");
    target.tv_more_than_100 = Utils.castView(view, R.id.tv_more_than_100, "field 'tv_more_than_100'", TextView.class);
    tvMoreThan100View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_driver_mask_yes, "field 'tv_driver_mask_yes' and method 'onViewClicked'");
    target.tv_driver_mask_yes = Utils.castView(view, R.id.tv_driver_mask_yes, "field 'tv_driver_mask_yes'", TextView.class);
    tvDriverMaskYesView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_driver_mask_no, "field 'tv_driver_mask_no' and method 'onViewClicked'");
    target.tv_driver_mask_no = Utils.castView(view, R.id.tv_driver_mask_no, "field 'tv_driver_mask_no'", TextView.class);
    tvDriverMaskNoView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_car_sanitized_yes, "field 'tv_car_sanitized_yes' and method 'onViewClicked'");
    target.tv_car_sanitized_yes = Utils.castView(view, R.id.tv_car_sanitized_yes, "field 'tv_car_sanitized_yes'", TextView.class);
    tvCarSanitizedYesView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_car_sanitized_no, "field 'tv_car_sanitized_no' and method 'onViewClicked'");
    target.tv_car_sanitized_no = Utils.castView(view, R.id.tv_car_sanitized_no, "field 'tv_car_sanitized_no'", TextView.class);
    tvCarSanitizedNoView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    // Submit goes through the same debounced handler as the options. Unlike the options, it only
    // sends the answers and changes no highlight.
    view = Utils.findRequiredView(source, R.id.btn_submit, "field 'btn_submit' and method 'onViewClicked'");
    target.btn_submit = Utils.castView(view, R.id.btn_submit, "field 'btn_submit'", Button.class);
    btnSubmitView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
  }

  @Override
  public void unbind() {
    CovidDialogFragment target = this.target;
    // A second call throws instead of silently clearing fields that are already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The target is cleared before anything else, so the already-cleared check holds even if the
    // rest of unbind throws.
    this.target = null;

    // Nulling the fragment's view fields stops it from holding on to the views after its view is
    // destroyed.
    target.avatar = null;
    target.tv_name = null;
    target.tv_car_name = null;
    target.tv_97_to_100 = null;
    target.tv_less_than_97 = null;
    target.tv_more_than_100 = null;
    target.tv_driver_mask_yes = null;
    target.tv_driver_mask_no = null;
    target.tv_car_sanitized_yes = null;
    target.tv_car_sanitized_no = null;
    target.btn_submit = null;

    // Each listener captures the target, so it is removed from its view before the saved reference
    // is dropped.
    tv97To100View.setOnClickListener(null);
    tv97To100View = null;
    tvLessThan97View.setOnClickListener(null);
    tvLessThan97View = null;
    tvMoreThan100View.setOnClickListener(null);
    tvMoreThan100View = null;
    tvDriverMaskYesView.setOnClickListener(null);
    tvDriverMaskYesView = null;
    tvDriverMaskNoView.setOnClickListener(null);
    tvDriverMaskNoView = null;
    tvCarSanitizedYesView.setOnClickListener(null);
    tvCarSanitizedYesView = null;
    tvCarSanitizedNoView.setOnClickListener(null);
    tvCarSanitizedNoView = null;
    btnSubmitView.setOnClickListener(null);
    btnSubmitView = null;
  }
}
