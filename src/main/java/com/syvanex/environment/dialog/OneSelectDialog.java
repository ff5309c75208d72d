/*
 * Keeps the constructor's message and writes it into select_message once initView gets the view,
 * and select_ok dismisses. The width of 270 goes through Utils.dip2px after the base attributes.
 */
package com.syvanex.environment.dialog;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.syvanex.environment.R;
import com.syvanex.environment.base.BaseDialog;
import com.syvanex.environment.base.DialogView;
import com.syvanex.environment.utils.Utils;

/**
 * A message with one 确定 button that closes it.
 */
public class OneSelectDialog extends BaseDialog {
    /**
     * Held until initView receives the view, since the constructor has no view to write into.
     */
    private String message;

    public OneSelectDialog(Context context, String message) {
        super(context);
        this.message = message;
    }

    @Override
    protected void initView(View view) {
        ((TextView) view.findViewById(R.id.select_message)).setText(message);
        view.findViewById(R.id.select_ok).setOnClickListener(v -> dismissDialog());
    }

    @Override
    protected int getLayoutId() {
        return R.layout.dialog_one_select;
    }

    @Override
    protected void initDialogAttribute(DialogView dialogView) {
        super.initDialogAttribute(dialogView);
        dialogView.setWidth(Utils.dip2px(mContext, 270));
    }
}
