/*
 * Two-button agreement dialog. Agree writes KEY_AGREE_RULE true through SpUtil, then dismisses.
 * Refuse dismisses, then posts AppFinishEvent on the default EventBus, and nothing is stored.
 */
package com.syvanex.environment.dialog;

import android.content.Context;
import android.view.View;

import com.syvanex.environment.R;
import com.syvanex.environment.base.BaseDialog;
import com.syvanex.environment.base.DialogView;
import com.syvanex.environment.event.AppFinishEvent;
import com.syvanex.environment.utils.SpUtil;
import com.syvanex.environment.utils.Utils;

import de.greenrobot.event.EventBus;

/**
 * First-run agreement. Agreeing stores agree_rule so it is not shown again; refusing closes the
 * app through AppFinishEvent.
 */
public class TipDialog extends BaseDialog {

    public TipDialog(Context context) {
        super(context);
    }

    @Override
    protected void initView(View view) {
        view.findViewById(R.id.tip_agree).setOnClickListener(v -> {
            // Stored before dismissDialog, so the value is already saved by the time the dialog
            // goes away.
            SpUtil.setParam(mContext, SpUtil.KEY_AGREE_RULE, true);
            dismissDialog();
        });
        view.findViewById(R.id.tip_refuse).setOnClickListener(v -> {
            dismissDialog();
            EventBus.getDefault().post(new AppFinishEvent());
        });
    }

    @Override
    protected int getLayoutId() {
        return R.layout.dialog_tip;
    }

    @Override
    protected void initDialogAttribute(DialogView dialogView) {
        super.initDialogAttribute(dialogView);
        dialogView.setWidth(Utils.dip2px(mContext, 290));
        // Both are turned off. Any dismissal by a path other than the two buttons would store no
        // agreement and post no AppFinishEvent.
        dialogView.setCancelable(false);
        dialogView.setCanceledOnTouchOutside(false);
    }
}
