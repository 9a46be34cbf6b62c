/*
 * Wallet history callbacks: the whole wallet response on success, or the error on failure.
 */
package com.torteTro.shootTaxi.ui.activity.passbook;

import com.torteTro.shootTaxi.base.MvpView;
import com.torteTro.shootTaxi.data.network.model.WalletResponse;

public interface WalletHistoryIView extends MvpView {
    void onSuccess(WalletResponse walletResponse);

    void onError(Throwable e);
}
