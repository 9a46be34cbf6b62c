/*
 * Connects the Signin screen's next button, country number, country image and phone field to its
 * fields, and sends clicks on next and on the Facebook and Google images to Signin.onViewClicked.
 * Views are looked up by id under a root view, cast to each field's type and given debouncing
 * listeners. unbind clears the fields and listeners and may run only once.
 */
package com.torteTro.shootTaxi.ui.activity.signin;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.torteTro.shootTaxi.R;

public class Signin_ViewBinding implements Unbinder {
    private Signin target;

    private View btnNextView;
    private View facebookView;
    private View googleView;

    public Signin_ViewBinding(Signin target) {
        // Binds against the decor view, so the content view must already be set.
        this(target, target.getWindow().getDecorView());
    }

    public Signin_ViewBinding(final Signin target, View source) {
        this.target = target;

        View view;
        view = Utils.findRequiredView(source, R.id.btn_next, "field 'btn_next' and method 'onViewClicked'");
        target.btn_next = Utils.castView(view, R.id.btn_next, "field 'btn_next'", Button.class);
        btnNextView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.country_number = Utils.findRequiredViewAsType(source, R.id.countryNumber, "field 'country_number'", TextView.class);
        target.country_image = Utils.findRequiredViewAsType(source, R.id.countryImage, "field 'country_image'", ImageView.class);
        target.edt_phone = Utils.findRequiredViewAsType(source, R.id.etPhoneNumber, "field 'edt_phone'", TextView.class);
        // The two social images have no fields; only their views are kept, so that unbind can
        // remove their listeners.
        view = Utils.findRequiredView(source, R.id.img_facebook, "method 'onViewClicked'");
        facebookView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.img_google, "method 'onViewClicked'");
        googleView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
    }

    @Override
    public void unbind() {
        Signin target = this.target;
        // Calling unbind a second time throws because target is already null.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.btn_next = null;
        target.country_number = null;
        target.country_image = null;
        target.edt_phone = null;

        // Removing the listeners drops the anonymous classes that hold the activity.
        btnNextView.setOnClickListener(null);
        btnNextView = null;
        facebookView.setOnClickListener(null);
        facebookView = null;
        googleView.setOnClickListener(null);
        googleView = null;
    }
}
