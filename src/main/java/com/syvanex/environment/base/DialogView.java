/*
 * Holds one Dialog and the size, gravity and dim settings chosen for its window. Those setters
 * only store values, and show copies them onto the window on every open, so a change made between
 * two shows applies on the next one. The cancel and dismiss-listener setters instead go straight
 * to the Dialog.
 */
package com.syvanex.environment.base;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

/**
 * The Dialog of a BaseDialog with its window settings, applied when shown.
 */
public class DialogView {
    private Dialog dialog;
    /**
     * Defaults: the window wraps its content, is centered, and is dimmed behind at half strength.
     */
    private int width = WindowManager.LayoutParams.WRAP_CONTENT;
    private int height = WindowManager.LayoutParams.WRAP_CONTENT;
    private int gravity = Gravity.CENTER;
    private boolean dimBehind = true;
    private float dimAmount = 0.5f;

    public DialogView(Context context, View contentView) {
        dialog = new Dialog(context);
        // The framework requires window features to be requested before content is set, so this
        // must come first.
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(contentView);
        // A transparent window background lets the layout's own background show instead of the
        // default dialog frame.
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
    }

    public Dialog getDialog() {
        return dialog;
    }

    public void setWidth(int width) {
        this.width = width;
    }

    public void setHeight(int height) {
        this.height = height;
    }

    public void setGravity(int gravity) {
        this.gravity = gravity;
    }

    public void setDimBehind(boolean dimBehind) {
        this.dimBehind = dimBehind;
    }

    public void setDimAmount(float dimAmount) {
        this.dimAmount = dimAmount;
    }

    public void setCancelable(boolean cancelable) {
        dialog.setCancelable(cancelable);
    }

    public void setCanceledOnTouchOutside(boolean cancel) {
        dialog.setCanceledOnTouchOutside(cancel);
    }

    public void setOnDialogDismissListener(DialogInterface.OnDismissListener listener) {
        dialog.setOnDismissListener(listener);
    }

    public void show() {
        // The dialog is shown first and its window attributes are then overwritten from the stored
        // fields.
        dialog.show();
        Window window = dialog.getWindow();
        WindowManager.LayoutParams params = window.getAttributes();
        params.width = width;
        params.height = height;
        params.gravity = gravity;
        // dimAmount only shows while FLAG_DIM_BEHIND is set, and the branch below adds or clears
        // that flag.
        params.dimAmount = dimAmount;
        window.setAttributes(params);
        if (dimBehind) {
            window.addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
        } else {
            window.clearFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
        }
    }

    public void dismiss() {
        dialog.dismiss();
    }
}
