/*
 * Fills the fragment's refresh layout and course list fields from the view ids swipe and
 * course_rv, and nulls them again in unbind. A missing view, or one of the wrong type, makes the
 * lookup throw. Calling unbind a second time throws because target has already been cleared.
 */
package com.syvanex.environment.ui.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.syvanex.environment.R;

public class ShopCourseFragment_ViewBinding implements Unbinder {
  private ShopCourseFragment target;

  @UiThread
  public ShopCourseFragment_ViewBinding(ShopCourseFragment target, View source) {
    this.target = target;

    target.mSwipeRefreshLayout = Utils.findRequiredViewAsType(source, R.id.swipe, "field 'mSwipeRefreshLayout'", SwipeRefreshLayout.class);
    target.courseRv = Utils.findRequiredViewAsType(source, R.id.course_rv, "field 'courseRv'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ShopCourseFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mSwipeRefreshLayout = null;
    target.courseRv = null;
  }
}
