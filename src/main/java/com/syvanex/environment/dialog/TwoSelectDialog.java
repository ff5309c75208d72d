/*
 * initView fills select_message and both button labels from constructor values. The ok TextView
 * gets onOk as its own click listener, so onOk receives that TextView as its View argument. Cancel
 * only dismisses.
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
 * A message with two buttons. Cancel closes the dialog; ok only calls onOk, which closes it when
 * it wants to.
 */
public class TwoSelectDialog extends BaseDialog {
    private String message;
    private String okText;
    private String cancelText;
    private View.OnClickListener onOk;

    public TwoSelectDialog(Context context, String message, String okText, String cancelText, View.OnClickListener onOk) {
        super(context);
        this.message = message;
        this.okText = okText;
        this.cancelText = cancelText;
        this.onOk = onOk;
    }

    @Override
    protected void initView(View view) {
        ((TextView) view.findViewById(R.id.select_message)).setText(message);
        TextView okTv = view.findViewById(R.id.select_ok);
        okTv.setText(okText);
        // Passing a null onOk here leaves the ok button doing nothing when tapped.
        okTv.setOnClickListener(onOk);
        TextView cancelTv = view.findViewById(R.id.select_cancel);
        cancelTv.setText(cancelText);
        cancelTv.setOnClickListener(v -> dismissDialog());
    }

    @Override
    protected int getLayoutId() {
        return R.layout.dialog_two_select;
    }

    @Override
    protected void initDialogAttribute(DialogView dialogView) {
        // super runs first, so the 270 width passed through Utils.dip2px replaces any width the
        // base applied.
        super.initDialogAttribute(dialogView);
        dialogView.setWidth(Utils.dip2px(mContext, 270));
    }
}
