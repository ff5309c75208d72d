/*
 * Single-button dialog built from dialog_join_course_success. select_ok only dismisses it, and the
 * width is set to 270 through Utils.dip2px after the base attributes are applied.
 */
package com.syvanex.environment.dialog;

import android.content.Context;
import android.view.View;

import com.syvanex.environment.R;
import com.syvanex.environment.base.BaseDialog;
import com.syvanex.environment.base.DialogView;
import com.syvanex.environment.utils.Utils;

/**
 * Tells that a free course was joined; it is then listed under 学习.
 */
public class JoinCourseSuccessDialog extends BaseDialog {

    public JoinCourseSuccessDialog(Context context) {
        super(context);
    }

    @Override
    protected void initView(View view) {
        view.findViewById(R.id.select_ok).setOnClickListener(v -> dismissDialog());
    }

    @Override
    protected int getLayoutId() {
        return R.layout.dialog_join_course_success;
    }

    @Override
    protected void initDialogAttribute(DialogView dialogView) {
        // super runs first, so the width set next replaces any width the base applied.
        super.initDialogAttribute(dialogView);
        dialogView.setWidth(Utils.dip2px(mContext, 270));
    }
}
