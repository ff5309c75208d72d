/*
 * Links InviteRecordActivity's two header text views and its record list to views found in a
 * layout, and routes clicks on both headers to its onViewClicked. The one-argument constructor
 * searches the activity's decor view. unbind nulls the fields, detaches the listeners and may run
 * once.
 */
package com.syvanex.environment.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.syvanex.environment.R;
import com.syvanex.environment.ui.view.SwipeRecyclerView;

public class InviteRecordActivity_ViewBinding implements Unbinder {
    /**
     * Set to null by unbind, so a repeated unbind is detected.
     */
    private InviteRecordActivity target;

    /**
     * The clickable header views are kept so their listeners can be removed in unbind.
     */
    private View inviteDateTvView;
    private View inviteTypeTvView;

    @UiThread
    public InviteRecordActivity_ViewBinding(InviteRecordActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public InviteRecordActivity_ViewBinding(final InviteRecordActivity target, View source) {
        this.target = target;

        View view;
        // Each header view serves as both a field and a click source, so it is looked up once and
        // then cast.
        view = Utils.findRequiredView(source, R.id.invite_date_tv, "field 'inviteDateTv' and method 'onViewClicked'");
        target.inviteDateTv = Utils.castView(view, R.id.invite_date_tv, "field 'inviteDateTv'", TextView.class);
        inviteDateTvView = view;
        // The debouncing listener ignores a further click until the pending one has been handled.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.invite_type_tv, "field 'inviteTypeTv' and method 'onViewClicked'");
        target.inviteTypeTv = Utils.castView(view, R.id.invite_type_tv, "field 'inviteTypeTv'", TextView.class);
        inviteTypeTvView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        // The record list has no click binding, so only the field is assigned and no view
        // reference is kept for it.
        target.recordRv = Utils.findRequiredViewAsType(source, R.id.record_rv, "field 'recordRv'", SwipeRecyclerView.class);
    }

    @CallSuper
    @Override
    public void unbind() {
        InviteRecordActivity target = this.target;
        // A second unbind fails here instead of touching views that were already released.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.inviteDateTv = null;
        target.inviteTypeTv = null;
        target.recordRv = null;

        // Clearing the listeners stops the header views from keeping the activity reachable
        // through the anonymous listeners.
        inviteDateTvView.setOnClickListener(null);
        inviteDateTvView = null;
        inviteTypeTvView.setOnClickListener(null);
        inviteTypeTvView = null;
    }
}
