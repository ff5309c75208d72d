/*
 * Assigns ShowImageActivity's title text, pager and dot layout from its layout by id and type, and
 * clears all three on unbind.
 */
package com.syvanex.environment.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.syvanex.environment.R;

public class ShowImageActivity_ViewBinding implements Unbinder {
    /**
     * Set to null by unbind, which marks the binding as cleared.
     */
    private ShowImageActivity target;

    @UiThread
    public ShowImageActivity_ViewBinding(ShowImageActivity target) {
        // Looks views up under the window's decor view, so the content must be set before binding.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public ShowImageActivity_ViewBinding(ShowImageActivity target, View source) {
        this.target = target;

        // Each lookup throws if the id is missing or the view is not of the given class.
        target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
        target.imageVp = Utils.findRequiredViewAsType(source, R.id.image_vp, "field 'imageVp'", ViewPager.class);
        target.imagePointLayout = Utils.findRequiredViewAsType(source, R.id.image_point_layout, "field 'imagePointLayout'", LinearLayout.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        ShowImageActivity target = this.target;
        // A second unbind throws instead of running again.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.tvTitle = null;
        target.imageVp = null;
        target.imagePointLayout = null;
    }
}
