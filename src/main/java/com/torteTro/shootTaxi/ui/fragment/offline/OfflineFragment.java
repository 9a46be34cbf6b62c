/*
 * Shows a reason text built from a blocked-by-admin message and the "status" argument, together
 * with a chat icon that opens support conversations. When the view is created, it is bound, the
 * presenter is attached, and the chat SDK is set up with the stored user's name, email and phone.
 * Server replies go to onSuccess, which shows a toast when there is an error field, or to onError,
 * which hands off to the base fragment.
 */
package com.torteTro.shootTaxi.ui.fragment.offline;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.freshchat.consumer.sdk.Freshchat;
import com.freshchat.consumer.sdk.FreshchatConfig;
import com.freshchat.consumer.sdk.FreshchatUser;
import com.freshchat.consumer.sdk.exception.MethodNotAllowedException;
import com.google.gson.Gson;
import com.torteTro.shootTaxi.R;
import com.torteTro.shootTaxi.base.BaseFragment;
import com.torteTro.shootTaxi.data.SharedHelper;
import com.torteTro.shootTaxi.ui.activity.main.MainActivity;

import es.dmoral.toasty.Toasty;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

public class OfflineFragment extends BaseFragment implements OfflineIView {

    @BindView(R.id.root_layout)
    ConstraintLayout root_layout;
    @BindView(R.id.iv_chat)
    ImageView iv_chat;
    @BindView(R.id.tv_reason)
    TextView tv_reason;

    /**
     * Host context saved in onAttach and used for preferences, chat setup, toasts and the
     * MainActivity cast.
     */
    Context thisContext;

    private OfflinePresenter presenter = new OfflinePresenter<>();

    private Freshchat freshchat;

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        this.thisContext = context;
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_offline;
    }

    @Override
    public View initView(View v) {
        ButterKnife.bind(this, v);
        presenter.attachView(this);

        initialiseFreshchat();

        // Expects a "status" string in the arguments. For example, "Suspended" gives "<blocked
        // text> - Suspended", and a missing key ends the text with " - null".
        Bundle bundle = getArguments();
        String str = bundle.getString("status");
        tv_reason.setText(getResources().getString(R.string.txt_blocked_by_admin) + " - " + str);

        return v;
    }

    private Freshchat getFreshchatInstance(Context context) {
        if (freshchat == null) {
            freshchat = Freshchat.getInstance(context);
        }
        return freshchat;
    }

    private void initialiseFreshchat() {
        FreshchatConfig freshchatConfig = new FreshchatConfig(getString(R.string.FRESH_CHAT_APP_ID), getString(R.string.FRESH_CHAT_APP_KEY));
        freshchatConfig.setDomain(getString(R.string.FRESH_CHAT_DOMAIN));
        // The user is taken straight from the SDK and filled from values saved under the KEY_
        // names. The country code and the number go to setPhone as two separate parts.
        FreshchatUser freshchatUser = Freshchat.getInstance(thisContext.getApplicationContext()).getUser();
        String str_first_name = SharedHelper.getKey(thisContext, "KEY_FIRST_NAME");
        String str_last_name = SharedHelper.getKey(thisContext, "KEY_LAST_NAME");
        String str_email = SharedHelper.getKey(thisContext, "KEY_EMAIL");
        String str_mobile_number = SharedHelper.getKey(thisContext, "KEY_COUNTRY_CODE");
        String str_mobile = SharedHelper.getKey(thisContext, "KEY_MOBILE");

        freshchatUser.setFirstName(str_first_name);
        freshchatUser.setLastName(str_last_name);
        freshchatUser.setEmail(str_email);
        freshchatUser.setPhone(str_mobile_number, str_mobile);

        Map<String, String> userProperty = new HashMap<>();
        userProperty.put("Type", getString(R.string.app_name));
        // init runs before setUser and setUserProperties. A MethodNotAllowedException from either
        // one is only printed.
        getFreshchatInstance(thisContext.getApplicationContext()).init(freshchatConfig);
        try {
            getFreshchatInstance(thisContext.getApplicationContext()).setUser(freshchatUser);
            getFreshchatInstance(thisContext.getApplicationContext()).setUserProperties(userProperty);
        } catch (MethodNotAllowedException e) {
            e.printStackTrace();
        }
    }

    @OnClick({R.id.root_layout, R.id.iv_chat})
    public void onViewClicked(View view) {
        // Only the chat icon has an action. A click on root_layout is bound but falls through the
        // switch and does nothing.
        switch (view.getId()) {
            case R.id.iv_chat:
                Freshchat.showConversations(thisContext.getApplicationContext());
                break;
        }
    }

    @Override
    public void onResume() {
        // The host is then cast to MainActivity to hide its GPS icon, so any other host throws a
        // ClassCastException.
        super.onResume();

        ((MainActivity)thisContext).hideGPSIcon();
    }

    @Override
    public void onSuccess(Object object) {
        try {
            // The reply is turned into JSON with Gson and parsed again so its "error" key can be
            // checked. A reply without that key shows nothing, and parse failures are only
            // printed.
            final JSONObject jsonObject = new JSONObject(new Gson().toJson(object));
            if (jsonObject.has("error"))
                Toasty.error(thisContext, jsonObject.optString("error"), Toast.LENGTH_SHORT).show();
        }catch (Exception e){
            e.printStackTrace();
        }

    }

    @Override
    public void onError(Throwable e) {
        // Loading is hidden even when the throwable is null. Exceptions thrown by onErrorBase are
        // printed rather than rethrown.
        hideLoading();
        if (e != null) {
            try {
                onErrorBase(e);
            } catch (Exception e1) {
                e1.printStackTrace();
            }
        }
    }
}
