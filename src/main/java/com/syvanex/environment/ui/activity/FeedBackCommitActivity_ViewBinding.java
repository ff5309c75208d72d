/*
 * Links FeedBackCommitActivity's three view fields to views found in a layout, and routes clicks
 * on the photo and submit views to its onViewClicked. The one-argument constructor searches the
 * activity window's decor view. unbind reverses this work and may be called only once.
 */
package com.syvanex.environment.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.syvanex.environment.R;
import com.syvanex.environment.ui.view.ShapeTextView;

public class FeedBackCommitActivity_ViewBinding implements Unbinder {
    /**
     * Set to null by unbind, which is how a second unbind call is detected.
     */
    private FeedBackCommitActivity target;

    /**
     * Kept so unbind can detach the click listeners after the activity's own fields have been
     * nulled.
     */
    private View feedbackPhotoView;
    private View commitTvView;

    @UiThread
    public FeedBackCommitActivity_ViewBinding(FeedBackCommitActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public FeedBackCommitActivity_ViewBinding(final FeedBackCommitActivity target, View source) {
        this.target = target;

        View view;
        // The lookup throws if the id is missing or the view has another type; the description
        // string names the field in that error.
        target.feedbackEt = Utils.findRequiredViewAsType(source, R.id.feedback_et, "field 'feedbackEt'", EditText.class);
        // This view serves both a field and a click binding, so it is looked up once and then
        // cast.
        view = Utils.findRequiredView(source, R.id.feedback_photo, "field 'feedbackPhoto' and method 'onViewClicked'");
        target.feedbackPhoto = Utils.castView(view, R.id.feedback_photo, "field 'feedbackPhoto'", ImageView.class);
        feedbackPhotoView = view;
        // The debouncing listener ignores a further click until the pending one has been handled,
        // so a double tap does not submit twice.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.commit_tv, "field 'commitTv' and method 'onViewClicked'");
        target.commitTv = Utils.castView(view, R.id.commit_tv, "field 'commitTv'", ShapeTextView.class);
        commitTvView = view;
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
        FeedBackCommitActivity target = this.target;
        // A second unbind fails here instead of touching views that were already released.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.feedbackEt = null;
        target.feedbackPhoto = null;
        target.commitTv = null;

        // Removing the listeners stops the views from holding the anonymous listeners, which
        // reference the activity.
        feedbackPhotoView.setOnClickListener(null);
        feedbackPhotoView = null;
        commitTvView.setOnClickListener(null);
        commitTvView = null;
    }
}
