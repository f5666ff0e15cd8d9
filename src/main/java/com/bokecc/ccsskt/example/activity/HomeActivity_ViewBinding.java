/*
 * Connects HomeActivity's version label and checkbox fields to views in a layout, and sends clicks
 * on the scan and link views to the activity's scan and goByLink. The constructor looks up each
 * view and fails if any is missing. It keeps the two clickable views so unbind can later remove
 * their listeners and null the activity's fields. Each binding can be unbound only once.
 */
package com.bokecc.ccsskt.example.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.CheckBox;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.bokecc.ccsskt.example.R;

public class HomeActivity_ViewBinding implements Unbinder {
    private HomeActivity target;

    private View view2131493052;

    private View view2131493051;

    @UiThread
    public HomeActivity_ViewBinding(HomeActivity target) {
        // With no source view given, the whole window decor view is searched, so the activity's
        // content must already be set.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public HomeActivity_ViewBinding(final HomeActivity target, View source) {
        this.target = target;

        View view;
        target.mVersion = Utils.findRequiredViewAsType(source, R.id.id_main_version, "field 'mVersion'", TextView.class);
        target.mZbar = Utils.findRequiredViewAsType(source, R.id.id_zbar, "field 'mZbar'", CheckBox.class);
        view = Utils.findRequiredView(source, R.id.id_home_scan, "method 'scan'");
        view2131493052 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.scan();
            }
        });
        view = Utils.findRequiredView(source, R.id.id_home_link, "method 'goByLink'");
        view2131493051 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.goByLink();
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        HomeActivity target = this.target;
        // The first unbind nulls target, so a second call lands here and throws.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mVersion = null;
        target.mZbar = null;

        view2131493052.setOnClickListener(null);
        view2131493052 = null;
        view2131493051.setOnClickListener(null);
        view2131493051 = null;
    }
}
