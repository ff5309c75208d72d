/*
 * Binds the viewpager and tabs fields of NewsNoticeFragment to their views in the inflated layout,
 * and throws if either view is missing or has the wrong type. unbind nulls both fields and forgets
 * the target. Calling it a second time throws IllegalStateException.
 */
package com.syvanex.environment.ui.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.view.ViewPager;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.syvanex.environment.R;
import com.syvanex.environment.ui.view.tablayout.ImgTabLayout;

public class NewsNoticeFragment_ViewBinding implements Unbinder {
  private NewsNoticeFragment target;

  @UiThread
  public NewsNoticeFragment_ViewBinding(NewsNoticeFragment target, View source) {
    this.target = target;

    target.viewpager = Utils.findRequiredViewAsType(source, R.id.viewpager, "field 'viewpager'", ViewPager.class);
    target.tabs = Utils.findRequiredViewAsType(source, R.id.tabs, "field 'tabs'", ImgTabLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    NewsNoticeFragment target = this.target;
    // A null target means an earlier unbind has already run.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.viewpager = null;
    target.tabs = null;
  }
}
