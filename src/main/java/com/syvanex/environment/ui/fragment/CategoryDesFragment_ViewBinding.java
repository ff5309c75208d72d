/*
 * Binds the two web views of CategoryDesFragment's layout from a given root view and clears them
 * in unbind.
 */
package com.syvanex.environment.ui.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.syvanex.environment.R;
import com.syvanex.environment.ui.view.MyWebView;

public class CategoryDesFragment_ViewBinding implements Unbinder {
  private CategoryDesFragment target;

  @UiThread
  public CategoryDesFragment_ViewBinding(CategoryDesFragment target, View source) {
    this.target = target;

    // Both lookups throw if their ids are missing or hold a view that is not a MyWebView.
    target.teacherWebView = Utils.findRequiredViewAsType(source, R.id.webView_category_teacher, "field 'teacherWebView'", MyWebView.class);
    target.categoryWebView = Utils.findRequiredViewAsType(source, R.id.webView_category, "field 'categoryWebView'", MyWebView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CategoryDesFragment target = this.target;
    // Guards against a second unbind, which would otherwise silently null fields of a fragment
    // that may already have been rebound.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.teacherWebView = null;
    target.categoryWebView = null;
  }
}
