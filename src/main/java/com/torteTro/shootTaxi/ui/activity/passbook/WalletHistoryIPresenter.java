/*
 * Presenter contract with one call, wallet, which starts loading wallet data for the view.
 */
package com.torteTro.shootTaxi.ui.activity.passbook;

import com.torteTro.shootTaxi.base.MvpPresenter;

public interface WalletHistoryIPresenter <V extends WalletHistoryIView> extends MvpPresenter<V> {
    void wallet();

}
