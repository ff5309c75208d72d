/*
 * Assigns ShareCodeActivity's title bar and share image from its layout by id and type, and clears
 * both fields on unbind.
 */
package com.syvanex.environment.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.syvanex.environment.R;
import com.syvanex.environment.ui.view.ShareImageView;
import com.syvanex.environment.ui.view.TitleView;

public class ShareCodeActivity_ViewBinding implements Unbinder {
    /**
     * Set to null by unbind, which marks the binding as cleared.
     */
    private ShareCodeActivity target;

    @UiThread
    public ShareCodeActivity_ViewBinding(ShareCodeActivity target) {
        // Looks views up under the window's decor view, so the content must be set first.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public ShareCodeActivity_ViewBinding(ShareCodeActivity target, View source) {
        this.target = target;

        target.titleView = Utils.findRequiredViewAsType(source, R.id.title_view, "field 'titleView'", TitleView.class);
        target.shareImg = Utils.findRequiredViewAsType(source, R.id.share_img, "field 'shareImg'", ShareImageView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        ShareCodeActivity target = this.target;
        // A second unbind throws instead of running again.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.titleView = null;
        target.shareImg = null;
    }
}
