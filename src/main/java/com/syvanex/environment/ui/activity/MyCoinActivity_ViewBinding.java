/*
 * Binds MyCoinActivity's four view fields to views found by id, and clears them again on unbind.
 * Each binding serves one activity, and unbind may run only once.
 */
package com.syvanex.environment.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.syvanex.environment.R;
import com.syvanex.environment.ui.view.MyWebView;
import com.syvanex.environment.ui.view.TitleView;

public class MyCoinActivity_ViewBinding implements Unbinder {
    private MyCoinActivity target;

    @UiThread
    public MyCoinActivity_ViewBinding(MyCoinActivity target) {
        // With no source view given, views are looked up in the activity window's decor view, so
        // the content view must already be set.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public MyCoinActivity_ViewBinding(MyCoinActivity target, View source) {
        this.target = target;

        // Every lookup is required: a missing id or a wrong view class fails here, and the quoted
        // field name appears in the message.
        target.titleView = Utils.findRequiredViewAsType(source, R.id.title_view, "field 'titleView'", TitleView.class);
        target.coinAllTv = Utils.findRequiredViewAsType(source, R.id.coin_all_tv, "field 'coinAllTv'", TextView.class);
        target.coinCurrentTv = Utils.findRequiredViewAsType(source, R.id.coin_current_tv, "field 'coinCurrentTv'", TextView.class);
        target.webViewRule = Utils.findRequiredViewAsType(source, R.id.coin_get_rule_tv, "field 'webViewRule'", MyWebView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        MyCoinActivity target = this.target;
        // The target is cleared before the fields, so a second unbind call reaches this check and
        // throws.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.titleView = null;
        target.coinAllTv = null;
        target.coinCurrentTv = null;
        target.webViewRule = null;
    }
}
