/*
 * View contract for lost item status that adds nothing to MvpView.
 */
package com.torteTro.shootTaxi.ui.fragment.lost_item_status;

import com.torteTro.shootTaxi.base.MvpView;

public interface LostItemStatusIView extends MvpView {
}
