/*
 * Binds MySubscribeActivity's title, list and delete views by id and routes delete clicks to
 * onViewClicked. unbind reverses this once and throws if called again.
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
import com.syvanex.environment.ui.view.TitleView;

public class MySubscribeActivity_ViewBinding implements Unbinder {
    private MySubscribeActivity target;

    /**
     * Holds the delete view so unbind can clear its listener after the target's field has been
     * nulled.
     */
    private View deleteTvView;

    @UiThread
    public MySubscribeActivity_ViewBinding(MySubscribeActivity target) {
        // Resolves views from the activity's decor view, so the content view must already be set.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public MySubscribeActivity_ViewBinding(final MySubscribeActivity target, View source) {
        this.target = target;

        target.titleView = Utils.findRequiredViewAsType(source, R.id.title_view, "field 'titleView'", TitleView.class);
        target.subscribeRv = Utils.findRequiredViewAsType(source, R.id.subscribe_rv, "field 'subscribeRv'", SwipeRecyclerView.class);
        View view;
        // One lookup serves both the click listener and the TextView field. A missing view throws,
        // with the quoted names in the message.
        view = Utils.findRequiredView(source, R.id.delete_tv, "field 'deleteTv' and method 'onViewClicked'");
        target.deleteTv = Utils.castView(view, R.id.delete_tv, "field 'deleteTv'", TextView.class);
        deleteTvView = view;
        // The debouncing listener ignores rapid repeated clicks on delete.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked();
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        MySubscribeActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.titleView = null;
        target.subscribeRv = null;
        target.deleteTv = null;

        // Removing the listener stops later clicks from calling a target whose fields are now
        // null.
        deleteTvView.setOnClickListener(null);
        deleteTvView = null;
    }
}
