/*
 * Connects a CovidFragment to its inflated layout. The constructor finds each required view by id,
 * casts it to the field's type and assigns it to the fragment. It gives eight of those views a
 * DebouncingOnClickListener that forwards the tapped view to OnClickMethod, and keeps its own
 * reference to each of the eight. unbind clears the fragment's fields, detaches those listeners
 * through the saved references and allows only one call; a second call throws
 * IllegalStateException.
 */
package com.torteTro.shootTaxi.ui.fragment.covid;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.torteTro.shootTaxi.R;

import de.hdodenhof.circleimageview.CircleImageView;

public class CovidFragment_ViewBinding implements Unbinder {
  /**
   * The fragment being bound. unbind sets it to null, and that null is the signal that bindings
   * are already cleared.
   */
  private CovidFragment target;

  /**
   * Separate references to the clickable views, so unbind can still reach them after it has nulled
   * the fragment's own fields.
   */
  private View tv97To100ViewRef;
  private View tvLessThan97ViewRef;
  private View tvMoreThan100ViewRef;
  private View tvDriverMaskYesViewRef;
  private View tvDriverMaskNoViewRef;
  private View tvCarSanitizedYesViewRef;
  private View tvCarSanitizedNoViewRef;
  private View btnSubmitViewRef;

  /**
   * If any id is missing from source, the lookup fails with an exception whose message includes
   * the description string, so a layout without one of these views cannot be bound.
   */
  public CovidFragment_ViewBinding(final CovidFragment target, View source) {
    this.target = target;

    // Reused for each clickable view: it is found once, cast into the fragment field, saved as a
    // ref, and given the listener.
    View view;
    // These three views have no click handler, so they are only found and cast in one step.
    target.avatar = Utils.findRequiredViewAsType(source, R.id.avatar, "field 'avatar'", CircleImageView.class);
    target.tv_name = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tv_name'", TextView.class);
    target.tv_car_name = Utils.findRequiredViewAsType(source, R.id.tv_car_name, "field 'tv_car_name'", TextView.class);
    // Finding and casting happen in separate calls here, because the uncast View is also needed as
    // the listener host and the saved reference.
    view = Utils.findRequiredView(source, R.id.tv_97_to_100, "field 'tv_97_to_100' and method 'OnClickMethod'");
    target.tv_97_to_100 = Utils.castView(view, R.id.tv_97_to_100, "field 'tv_97_to_100'", TextView.class);
    tv97To100ViewRef = view;
    // The debouncing listener ignores further clicks until its reset runs on the main thread, so a
    // quick double tap reaches OnClickMethod once. The clicked view is passed through so that the
    // switch in OnClickMethod can select the right branch by id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.OnClickMethod(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_less_than_97, "field 'tv_less_than_97' and method 'OnClickMethod'");
    target.tv_less_than_97 = Utils.castView(view, R.id.tv_less_than_97, "field 'tv_less_than_97'", TextView.class);
    tvLessThan97ViewRef = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.OnClickMethod(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_more_than_100, "field 'tv_more_than_100' and method 'OnClickMethod'");
    target.tv_more_than_100 = Utils.castView(view, R.id.tv_more_than_100, "field 'tv_more_than_100'", TextView.class);
    tvMoreThan100ViewRef = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.OnClickMethod(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_driver_mask_yes, "field 'tv_driver_mask_yes' and method 'OnClickMethod'");
    target.tv_driver_mask_yes = Utils.castView(view, R.id.tv_driver_mask_yes, "field 'tv_driver_mask_yes'", TextView.class);
    tvDriverMaskYesViewRef = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.OnClickMethod(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_driver_mask_no, "field 'tv_driver_mask_no' and method 'OnClickMethod'");
    target.tv_driver_mask_no = Utils.castView(view, R.id.tv_driver_mask_no, "field 'tv_driver_mask_no'", TextView.class);
    tvDriverMaskNoViewRef = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.OnClickMethod(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_car_sanitized_yes, "field 'tv_car_sanitized_yes' and method 'OnClickMethod'");
    target.tv_car_sanitized_yes = Utils.castView(view, R.id.tv_car_sanitized_yes, "field 'tv_car_sanitized_yes'", TextView.class);
    tvCarSanitizedYesViewRef = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.OnClickMethod(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_car_sanitized_no, "field 'tv_car_sanitized_no' and method 'OnClickMethod'");
    target.tv_car_sanitized_no = Utils.castView(view, R.id.tv_car_sanitized_no, "field 'tv_car_sanitized_no'", TextView.class);
    tvCarSanitizedNoViewRef = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.OnClickMethod(clickedView);
      }
    });
    // The submit view is cast to Button rather than TextView to match the fragment's field type.
    view = Utils.findRequiredView(source, R.id.btn_submit, "field 'btn_submit' and method 'OnClickMethod'");
    target.btn_submit = Utils.castView(view, R.id.btn_submit, "field 'btn_submit'", Button.class);
    btnSubmitViewRef = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.OnClickMethod(clickedView);
      }
    });
  }

  @Override
  public void unbind() {
    CovidFragment target = this.target;
    // Reading the target and nulling it first makes a repeated unbind fail here, before it would
    // dereference the already-null view refs.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Releases the fragment's hold on the views, so they can be collected once the fragment's
    // layout is discarded.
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

    // Each anonymous listener captures the fragment, so removing the listeners stops the views
    // from keeping the fragment reachable.
    tv97To100ViewRef.setOnClickListener(null);
    tv97To100ViewRef = null;
    tvLessThan97ViewRef.setOnClickListener(null);
    tvLessThan97ViewRef = null;
    tvMoreThan100ViewRef.setOnClickListener(null);
    tvMoreThan100ViewRef = null;
    tvDriverMaskYesViewRef.setOnClickListener(null);
    tvDriverMaskYesViewRef = null;
    tvDriverMaskNoViewRef.setOnClickListener(null);
    tvDriverMaskNoViewRef = null;
    tvCarSanitizedYesViewRef.setOnClickListener(null);
    tvCarSanitizedYesViewRef = null;
    tvCarSanitizedNoViewRef.setOnClickListener(null);
    tvCarSanitizedNoViewRef = null;
    btnSubmitViewRef.setOnClickListener(null);
    btnSubmitViewRef = null;
  }
}
