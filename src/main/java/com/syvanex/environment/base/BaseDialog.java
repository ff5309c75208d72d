/*
 * Wraps a subclass layout in a DialogView, so subclasses only supply the layout id, optional
 * window settings and view setup. Later show calls reuse the same view, its state and its
 * listeners.
 */
package com.syvanex.environment.base;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;

/**
 * Builds its DialogView on the first show(): content view, initDialogAttribute, then initView
 * (once per instance).
 */
public abstract class BaseDialog {
    protected Context mContext;
    private DialogView dialogView;

    public BaseDialog(Context context) {
        mContext = context;
    }

    public void show() {
        if (dialogView == null) {
            View view = LayoutInflater.from(mContext).inflate(getLayoutId(), null);
            dialogView = new DialogView(mContext, view);
            initDialogAttribute(dialogView);
            initView(view);
        }
        dialogView.show();
    }

    protected abstract int getLayoutId();

    protected abstract void initView(View view);

    protected void initDialogAttribute(DialogView dialogView) {
    }

    /**
     * Returns null until show has been called once.
     */
    public DialogView getDialogView() {
        return dialogView;
    }

    public void dismissDialog() {
        // Does nothing if show was never called, because no dialog exists yet.
        if (dialogView != null) {
            dialogView.dismiss();
        }
    }
}
