/*
 * Binds the wallet screen's views to fields of a WalletActivity, wires its add button to
 * onViewClicked, and undoes both on unbind. The constructor must run after the activity's layout
 * is set. Every lookup is required, so a missing id or a wrong view type fails at once. Unbind may
 * run only once.
 */
package com.torteTro.shootTaxi.ui.activity.wallet;

import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.torteTro.shootTaxi.R;

public class WalletActivity_ViewBinding implements Unbinder {
  private WalletActivity target;

  /**
   * Kept so unbind can detach the click listener from the add button.
   */
  private View view7f09059d;

  @UiThread
  public WalletActivity_ViewBinding(WalletActivity target) {
    // Looks views up from the window's decor view, so the whole activity layout is searched.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public WalletActivity_ViewBinding(final WalletActivity target, View source) {
    this.target = target;

    View view;
    target.progressBar = Utils.findRequiredViewAsType(source, R.id.progress_bar, "field 'progressBar'", ProgressBar.class);
    target.tvWalletBalance = Utils.findRequiredViewAsType(source, R.id.tv_wallet_balance, "field 'tvWalletBalance'", TextView.class);
    target.rvWallet = Utils.findRequiredViewAsType(source, R.id.rvWallet, "field 'rvWallet'", RecyclerView.class);
    target.tvNoWalletData = Utils.findRequiredViewAsType(source, R.id.tvNoWalletData, "field 'tvNoWalletData'", TextView.class);
    view = Utils.findRequiredView(source, R.id.wall_add_btn, "field 'walletAddBtn' and method 'onViewClicked'");
    target.walletAddBtn = Utils.castView(view, R.id.wall_add_btn, "field 'walletAddBtn'", FloatingActionButton.class);
    view7f09059d = view;
    // A debouncing listener is used so quick repeated taps do not each reach onViewClicked.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    target.loadingPB = Utils.findRequiredViewAsType(source, R.id.loadingPB, "field 'loadingPB'", ProgressBar.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    WalletActivity target = this.target;
    // A second call throws, since target is cleared on the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.progressBar = null;
    target.tvWalletBalance = null;
    target.rvWallet = null;
    target.tvNoWalletData = null;
    target.walletAddBtn = null;
    target.loadingPB = null;

    view7f09059d.setOnClickListener(null);
    view7f09059d = null;
  }
}
