/*
 * Presenter contract for the invite screen, tied to InviteFriendIView, with a single profile()
 * request.
 */
package com.torteTro.shootTaxi.ui.activity.invite_friend;

import com.torteTro.shootTaxi.base.MvpPresenter;

public interface InviteFriendIPresenter<V extends InviteFriendIView> extends MvpPresenter<V> {

    void profile();
}
