/*
 * Binds the single course RecyclerView of CourseListFragment's layout and clears it in unbind.
 */
package com.syvanex.environment.ui.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.syvanex.environment.R;

public class CourseListFragment_ViewBinding implements Unbinder {
  private CourseListFragment target;

  @UiThread
  public CourseListFragment_ViewBinding(CourseListFragment target, View source) {
    this.target = target;

    target.courseRv = Utils.findRequiredViewAsType(source, R.id.course_rv, "field 'courseRv'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CourseListFragment target = this.target;
    // A second unbind throws here rather than clearing an already released fragment.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.courseRv = null;
  }
}
