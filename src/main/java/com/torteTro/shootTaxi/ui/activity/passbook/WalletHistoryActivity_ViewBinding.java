/*
 * Finds the wallet list and its no-data text by id and stores them on a WalletHistoryActivity. The
 * search runs under the window's decor view or under a given root. unbind sets both fields to null
 * and drops the target.
 */
package com.torteTro.shootTaxi.ui.activity.passbook;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.torteTro.shootTaxi.R;

public class WalletHistoryActivity_ViewBinding implements Unbinder {
    private WalletHistoryActivity target;

    public WalletHistoryActivity_ViewBinding(WalletHistoryActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    public WalletHistoryActivity_ViewBinding(WalletHistoryActivity target, View source) {
        this.target = target;

        target.rvWallet = Utils.findRequiredViewAsType(source, R.id.rvWallet, "field 'rvWallet'", RecyclerView.class);
        target.tvNoWalletData = Utils.findRequiredViewAsType(source, R.id.tvNoWalletData, "field 'tvNoWalletData'", TextView.class);
    }

    @Override
    public void unbind() {
        WalletHistoryActivity target = this.target;
        // Unbinding twice throws, because the first call clears target.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.rvWallet = null;
        target.tvNoWalletData = null;
    }
}
