/*
 * Reads the three password fields when the button is pressed, sends them together as one map
 * through the presenter, and on success shows the reply's message and closes. Nothing is checked
 * on the device: empty or mismatched entries are sent exactly as typed.
 */
package com.torteTro.shootTaxi.ui.activity.change_password;

import android.widget.EditText;
import android.widget.Toast;

import com.torteTro.shootTaxi.R;
import com.torteTro.shootTaxi.base.BaseActivity;

import es.dmoral.toasty.Toasty;

import java.util.HashMap;
import java.util.Map;

/**
 * Changes the password: the old one, the new one and its confirmation go to change/password, and
 * the server's answer is shown.
 */
public class ChangePasswordActivity extends BaseActivity implements ChangePasswordIView {

    private EditText oldPassword;
    private EditText password;
    private EditText passwordConfirmation;

    private final ChangePasswordPresenter<ChangePasswordActivity> presenter = new ChangePasswordPresenter<>();

    @Override
    protected int getLayoutId() {
        return R.layout.activity_change_password;
    }

    @Override
    protected void initView() {
        presenter.attachView(this);
        getSupportActionBar().setTitle(R.string.change_password);
        oldPassword = findViewById(R.id.old_password);
        password = findViewById(R.id.password);
        passwordConfirmation = findViewById(R.id.password_confirmation);
        findViewById(R.id.change_password).setOnClickListener(v -> changePassword());
    }

    private void changePassword() {
        HashMap<String, Object> map = new HashMap<>();
        map.put("old_password", oldPassword.getText().toString());
        map.put("password", password.getText().toString());
        map.put("password_confirmation", passwordConfirmation.getText().toString());
        // Loading starts only once the map is built, and onSuccess hides it.
        showLoading();
        presenter.changePassword(map);
    }

    @Override
    public void onSuccess(Object object) {
        hideLoading();
        // The reply must be a Map; if the message key is missing, the toast shows the text null,
        // because String.valueOf turns null into "null".
        Toasty.success(this, String.valueOf(((Map<?, ?>) object).get("message")), Toast.LENGTH_SHORT).show();
        finish();
    }

    @Override
    protected void onDestroy() {
        presenter.onDetach();
        super.onDestroy();
    }
}
