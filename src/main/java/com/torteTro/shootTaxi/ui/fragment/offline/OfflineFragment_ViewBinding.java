/*
 * Connects an OfflineFragment to its layout. root_layout and iv_chat are bound both as fields and
 * as click sources for onViewClicked, while tv_reason is bound only as a field. The two clickable
 * views are kept so that unbind can remove their listeners after nulling the fragment's fields.
 */
package com.torteTro.shootTaxi.ui.fragment.offline;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.torteTro.shootTaxi.R;

public class OfflineFragment_ViewBinding implements Unbinder {
  private OfflineFragment target;

  private View view7f09043a;

  private View view7f0902d4;

  public OfflineFragment_ViewBinding(final OfflineFragment target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.root_layout, "field 'root_layout' and method 'onViewClicked'");
    // castView checks that the found view is a ConstraintLayout, so this id must refer to that
    // type.
    target.root_layout = Utils.castView(view, R.id.root_layout, "field 'root_layout'", ConstraintLayout.class);
    view7f09043a = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tv_reason = Utils.findRequiredViewAsType(source, R.id.tv_reason, "field 'tv_reason'", TextView.class);
    view = Utils.findRequiredView(source, R.id.iv_chat, "field 'iv_chat' and method 'onViewClicked'");
    target.iv_chat = Utils.castView(view, R.id.iv_chat, "field 'iv_chat'", ImageView.class);
    view7f0902d4 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    OfflineFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Setting target to null before the cleanup makes a repeated unbind throw instead of clearing
    // twice.
    this.target = null;

    target.root_layout = null;
    target.tv_reason = null;
    target.iv_chat = null;

    view7f09043a.setOnClickListener(null);
    view7f09043a = null;
    view7f0902d4.setOnClickListener(null);
    view7f0902d4 = null;
  }
}
