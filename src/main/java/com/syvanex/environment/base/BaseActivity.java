/*
 * Base for the app's screens. onCreate runs the layout, view binding and subclass setup in a fixed
 * order, and onDestroy closes the loading dialog and releases the bindings. One loading dialog is
 * made on first need and then reused, so repeated showLoading calls never stack dialogs, and
 * closeLoading does nothing when none is showing.
 */
package com.syvanex.environment.base;

import android.app.ProgressDialog;
import android.content.Context;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;

import com.jke.netlibrary.net.utils.ToastUtil;

import butterknife.ButterKnife;
import butterknife.Unbinder;

/**
 * Sets the layout, binds the views, then calls init(). Registers on no EventBus itself.
 */
public abstract class BaseActivity extends AppCompatActivity {
    protected Context mContext;
    private Unbinder unbinder;
    private ProgressDialog loadingDialog;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(getLayoutId());
        // Binding must follow setContentView, since the views it looks up exist only after the
        // layout is inflated.
        unbinder = ButterKnife.bind(this);
        mContext = this;
        // Runs last, so subclasses can already use bound views and mContext inside init.
        init();
    }

    protected abstract int getLayoutId();

    protected abstract void init();

    protected void showToast(String msg) {
        ToastUtil.showToast(this, msg);
    }

    protected void showLoading() {
        if (loadingDialog == null) {
            loadingDialog = new ProgressDialog(this);
            loadingDialog.setMessage("加载中...");
            loadingDialog.setCanceledOnTouchOutside(false);
        }
        if (!loadingDialog.isShowing()) {
            loadingDialog.show();
        }
    }

    protected void closeLoading() {
        if (loadingDialog != null && loadingDialog.isShowing()) {
            loadingDialog.dismiss();
        }
    }

    @Override
    protected void onDestroy() {
        closeLoading();
        super.onDestroy();
        unbinder.unbind();
    }
}
