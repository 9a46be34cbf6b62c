/*
 * Hides the referral block, fetches the profile through the presenter, then fills in the code, the
 * friend reward and the invite text from the User and shows the block. Sharing reads those two
 * values back from the views and sends them as plain text through a chooser.
 */
package com.torteTro.shootTaxi.ui.activity.invite_friend;

import android.content.Intent;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.torteTro.shootTaxi.R;
import com.torteTro.shootTaxi.base.BaseActivity;
import com.torteTro.shootTaxi.data.network.model.User;

/**
 * The rider's referral code and what a friend who joins with it earns; share sends the invite.
 */
public class InviteFriendActivity extends BaseActivity implements InviteFriendIView {

    @BindView(R.id.invite_friend)
    TextView invite_friend;
    @BindView(R.id.referral_code)
    TextView referral_code;
    @BindView(R.id.referral_amount)
    TextView referral_amount;
    @BindView(R.id.llReferral)
    LinearLayout llReferral;

    private final InviteFriendPresenter<InviteFriendActivity> presenter = new InviteFriendPresenter<>();

    @Override
    protected int getLayoutId() {
        return R.layout.activity_invite_friend;
    }

    @Override
    protected void initView() {
        ButterKnife.bind(this);
        presenter.attachView(this);
        getSupportActionBar().setTitle(R.string.invite_friends);
        llReferral.setVisibility(View.GONE);
        showLoading();
        presenter.profile();
    }

    @Override
    public void onSuccess(User user) {
        hideLoading();
        referral_code.setText(user.getReferralUniqueId());
        // The reward passes through getNumberFormat before it fills referral_amount_, and the
        // count fills invite_friend_text as an int.
        referral_amount.setText(getString(R.string.referral_amount_, getNumberFormat().format(user.getReferralAmount())));
        invite_friend.setText(getString(R.string.invite_friend_text, user.getReferralCount()));
        llReferral.setVisibility(View.VISIBLE);
    }

    @OnClick(R.id.share)
    public void onClickAction(View view) {
        Intent invite = new Intent(Intent.ACTION_SEND);
        invite.setType("text/plain");
        invite.putExtra(Intent.EXTRA_SUBJECT, getString(R.string.app_name));
        // The message is built from the text currently shown, so before the profile arrives it
        // carries whatever the views hold, not the rider's code.
        invite.putExtra(Intent.EXTRA_TEXT, getString(R.string.invite_message, referral_code.getText(), referral_amount.getText()));
        // createChooser asks each time instead of using a remembered default app.
        startActivity(Intent.createChooser(invite, getString(R.string.invite_friends)));
    }

    @Override
    protected void onDestroy() {
        presenter.onDetach();
        super.onDestroy();
    }
}
