/*
 * Connects SendTopicActivity's annotated fields and click handlers to its layout. The constructor
 * looks up each view by id, casts it and stores it on the activity. It also sets debounced click
 * listeners that call onViewClicked and addTopic. unbind reverses this.
 */
package com.syvanex.environment.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.syvanex.environment.R;

public class SendTopicActivity_ViewBinding implements Unbinder {
    /**
     * Set to null by unbind, which marks the binding as cleared.
     */
    private SendTopicActivity target;

    /**
     * Both clickable views are kept so that unbind can remove their listeners.
     */
    private View topicLabelTvView;

    private View addTopicBtnView;

    @UiThread
    public SendTopicActivity_ViewBinding(SendTopicActivity target) {
        // Uses the window's decor view as the lookup root, so the activity's content must already
        // be set.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public SendTopicActivity_ViewBinding(final SendTopicActivity target, View source) {
        this.target = target;

        View view;
        target.topicTitleEt = Utils.findRequiredViewAsType(source, R.id.topic_title_et, "field 'topicTitleEt'", EditText.class);
        // findRequiredView throws when the id is absent, with a message naming both the field and
        // the method that need it.
        view = Utils.findRequiredView(source, R.id.topic_label_tv, "field 'topicLabelTv' and method 'onViewClicked'");
        target.topicLabelTv = Utils.castView(view, R.id.topic_label_tv, "field 'topicLabelTv'", TextView.class);
        topicLabelTvView = view;
        // The debouncing listener drops a second click that arrives before the first has been
        // handled.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked();
            }
        });
        target.topicContentEt = Utils.findRequiredViewAsType(source, R.id.topic_content_et, "field 'topicContentEt'", EditText.class);
        target.photoRv = Utils.findRequiredViewAsType(source, R.id.photo_rv, "field 'photoRv'", RecyclerView.class);
        view = Utils.findRequiredView(source, R.id.add_topic_btn, "method 'addTopic'");
        addTopicBtnView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.addTopic();
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        SendTopicActivity target = this.target;
        // A second unbind fails here instead of clearing the views twice.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.topicTitleEt = null;
        target.topicLabelTv = null;
        target.topicContentEt = null;
        target.photoRv = null;

        // Listeners are removed so the views no longer hold the activity through them.
        topicLabelTvView.setOnClickListener(null);
        topicLabelTvView = null;
        addTopicBtnView.setOnClickListener(null);
        addTopicBtnView = null;
    }
}
