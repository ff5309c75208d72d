/*
 * Wires ShareDialog's five icons to onViewClicked and detaches them in unbind(). No fields of the
 * dialog are bound, so only the clicked views are kept, each one so that unbind can clear its
 * listener.
 */
package com.syvanex.environment.dialog;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.syvanex.environment.R;

/**
 * A non-null target means the bindings are live; unbind sets it to null.
 */
public class ShareDialog_ViewBinding implements Unbinder {
  private ShareDialog target;

  private View closeView;
  private View weixinIconView;
  private View wxCircleView;
  private View qqView;
  private View dingdingView;

  /**
   * Runs on the main thread; findRequiredView throws if any of the five ids is missing from the
   * source view.
   */
  @UiThread
  public ShareDialog_ViewBinding(ShareDialog target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.close_img, "method 'onViewClicked'");
    closeView = view;
    // Debounced, so a click arriving while an earlier one is still pending is ignored.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.weixin_icon, "method 'onViewClicked'");
    weixinIconView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.wx_circle_img, "method 'onViewClicked'");
    wxCircleView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.qq_img, "method 'onViewClicked'");
    qqView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.dingding_img, "method 'onViewClicked'");
    dingdingView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  /**
   * A second call throws IllegalStateException because the first set target to null.
   */
  @Override
  @CallSuper
  public void unbind() {
    ShareDialog target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Listeners are cleared so the icons no longer call into the dialog after unbind.
    closeView.setOnClickListener(null);
    closeView = null;
    weixinIconView.setOnClickListener(null);
    weixinIconView = null;
    wxCircleView.setOnClickListener(null);
    wxCircleView = null;
    qqView.setOnClickListener(null);
    qqView = null;
    dingdingView.setOnClickListener(null);
    dingdingView = null;
  }
}
