/*
 * Attaches click listeners to InvoiceActivity's course and VIP layouts that call its
 * onViewClicked, without assigning any of its fields. The one-argument constructor searches the
 * activity window's decor view. The views are kept only so unbind can detach their listeners, and
 * unbind may run once.
 */
package com.syvanex.environment.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.syvanex.environment.R;

public class InvoiceActivity_ViewBinding implements Unbinder {
    /**
     * Set to null by unbind, so a repeated call is detected.
     */
    private InvoiceActivity target;

    /**
     * These references exist only for unbind, since the activity has no fields for these views.
     */
    private View courseLayoutView;
    private View vipLayoutView;

    @UiThread
    public InvoiceActivity_ViewBinding(InvoiceActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public InvoiceActivity_ViewBinding(final InvoiceActivity target, View source) {
        this.target = target;

        View view;
        // The lookup throws if the layout lacks this id; the description names the bound method in
        // that error.
        view = Utils.findRequiredView(source, R.id.course_layout, "method 'onViewClicked'");
        courseLayoutView = view;
        // The debouncing listener ignores a further click until the pending one has been handled,
        // so one tap opens one MakeInvoiceActivity.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.vip_layout, "method 'onViewClicked'");
        vipLayoutView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
    }

    @CallSuper
    @Override
    public void unbind() {
        InvoiceActivity target = this.target;
        // A second unbind fails here instead of touching views that were already released.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Removing the listeners releases their references to the activity held by the layouts.
        courseLayoutView.setOnClickListener(null);
        courseLayoutView = null;
        vipLayoutView.setOnClickListener(null);
        vipLayoutView = null;
    }
}
