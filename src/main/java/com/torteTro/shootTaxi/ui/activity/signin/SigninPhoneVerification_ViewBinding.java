/*
 * Connects SigninPhoneVerification's annotated fields to the widgets in its layout and sends
 * clicks on the resend link and the verify button to onViewClicked. The constructor looks up each
 * view by id, casts it to the field's type and attaches a debouncing click listener, and unbind
 * undoes all of this. An instance must be created after the layout is set, and unbind may be
 * called only once.
 */
package com.torteTro.shootTaxi.ui.activity.signin;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.torteTro.shootTaxi.R;

public class SigninPhoneVerification_ViewBinding implements Unbinder {
    private SigninPhoneVerification target;

    private View txtResendView;
    private View btnVerifyView;

    public SigninPhoneVerification_ViewBinding(SigninPhoneVerification target) {
        // Uses the window's decor view as the root, so the layout must already be in place.
        this(target, target.getWindow().getDecorView());
    }

    public SigninPhoneVerification_ViewBinding(final SigninPhoneVerification target, View source) {
        this.target = target;

        View view;
        // findRequiredView throws an exception naming the field and method in this text when the
        // id is missing from the layout.
        view = Utils.findRequiredView(source, R.id.txt_resend, "field 'txt_phone_resend' and method 'onViewClicked'");
        target.txt_phone_resend = Utils.castView(view, R.id.txt_resend, "field 'txt_phone_resend'", TextView.class);
        txtResendView = view;
        // A DebouncingOnClickListener drops a click that follows closely on an earlier one, so a
        // double tap sends a single request.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.txt_verification_note = Utils.findRequiredViewAsType(source, R.id.txt_verification_note, "field 'txt_verification_note'", TextView.class);
        // edt_phone_code is bound as a TextView, so any view derived from TextView fits this id.
        target.edt_phone_code = Utils.findRequiredViewAsType(source, R.id.edt_phone_code, "field 'edt_phone_code'", TextView.class);
        view = Utils.findRequiredView(source, R.id.btnVerify, "field 'btn_phone_verify' and method 'onViewClicked'");
        target.btn_phone_verify = Utils.castView(view, R.id.btnVerify, "field 'btn_phone_verify'", Button.class);
        btnVerifyView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
    }

    @Override
    public void unbind() {
        SigninPhoneVerification target = this.target;
        // A second unbind throws, because target is already null after the first.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.txt_phone_resend = null;
        target.txt_verification_note = null;
        target.edt_phone_code = null;
        target.btn_phone_verify = null;

        // The listeners are removed so that the views no longer hold the activity through them.
        txtResendView.setOnClickListener(null);
        txtResendView = null;
        btnVerifyView.setOnClickListener(null);
        btnVerifyView = null;
    }
}
