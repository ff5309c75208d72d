/*
 * Holds a url from the constructor. update_ok starts an ACTION_VIEW intent for it, then dismisses,
 * and update_cancel only dismisses. The width of 280 is passed through Utils.dip2px.
 */
package com.syvanex.environment.dialog;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.view.View;

import com.syvanex.environment.R;
import com.syvanex.environment.base.BaseDialog;
import com.syvanex.environment.base.DialogView;
import com.syvanex.environment.utils.Utils;

/**
 * Tells of a new version; 立即更新 opens the download url in a browser.
 */
public class UpdateDialog extends BaseDialog {
    private String url;

    public UpdateDialog(Context context, String url) {
        super(context);
        this.url = url;
    }

    @Override
    protected void initView(View view) {
        view.findViewById(R.id.update_cancel).setOnClickListener(v -> dismissDialog());
        view.findViewById(R.id.update_ok).setOnClickListener(v -> {
            Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
            // NEW_TASK is required when mContext is not an Activity, because starting an activity
            // from another context without it throws.
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            // startActivity runs before dismissDialog, so the dialog closes only after the viewer
            // has been requested.
            mContext.startActivity(intent);
            dismissDialog();
        });
    }

    @Override
    protected int getLayoutId() {
        return R.layout.dialog_update;
    }

    @Override
    protected void initDialogAttribute(DialogView dialogView) {
        super.initDialogAttribute(dialogView);
        dialogView.setWidth(Utils.dip2px(mContext, 280));
    }
}
