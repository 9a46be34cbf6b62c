/*
 * Callbacks the invite screen implements: onSuccess receives the loaded User, and onError,
 * redeclared from MvpView, receives failures.
 */
package com.torteTro.shootTaxi.ui.activity.invite_friend;

import com.torteTro.shootTaxi.base.MvpView;
import com.torteTro.shootTaxi.data.network.model.User;

public interface InviteFriendIView extends MvpView {

    void onSuccess(User user);

    @Override
    void onError(Throwable e);
}
