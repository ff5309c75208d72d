/*
 * Assigns titleView and allCourseRv of CourseAllActivity from its layout by id, and nulls them on
 * unbind; there are no click listeners. The one-argument constructor uses the window's decor view
 * as the root.
 */
package com.syvanex.environment.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.syvanex.environment.R;
import com.syvanex.environment.ui.view.SwipeRecyclerView;
import com.syvanex.environment.ui.view.TitleView;

public class CourseAllActivity_ViewBinding implements Unbinder {
  private CourseAllActivity target;

  @UiThread
  public CourseAllActivity_ViewBinding(CourseAllActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public CourseAllActivity_ViewBinding(CourseAllActivity target, View source) {
    this.target = target;

    // Each description string names the field that a failed lookup reports.
    target.titleView = Utils.findRequiredViewAsType(source, R.id.title_view, "field 'titleView'", TitleView.class);
    target.allCourseRv = Utils.findRequiredViewAsType(source, R.id.all_course_rv, "field 'allCourseRv'", SwipeRecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CourseAllActivity target = this.target;
    // Clearing target first makes a repeated unbind throw.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.titleView = null;
    target.allCourseRv = null;
  }
}
