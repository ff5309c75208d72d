/*
 * Assigns titleView and courseRv of CategoryCourseListActivity from its layout by id, and sets
 * them back to null on unbind; it attaches no click listeners. The one-argument constructor uses
 * the window's decor view as the root for the lookups.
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

public class CategoryCourseListActivity_ViewBinding implements Unbinder {
  private CategoryCourseListActivity target;

  @UiThread
  public CategoryCourseListActivity_ViewBinding(CategoryCourseListActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public CategoryCourseListActivity_ViewBinding(CategoryCourseListActivity target, View source) {
    this.target = target;

    // Each lookup names its field in the description string, which labels the failure if the id is
    // absent or the view has another type.
    target.titleView = Utils.findRequiredViewAsType(source, R.id.titleView, "field 'titleView'", TitleView.class);
    target.courseRv = Utils.findRequiredViewAsType(source, R.id.course_rv, "field 'courseRv'", SwipeRecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CategoryCourseListActivity target = this.target;
    // Unbinding works once: target is cleared first, so a repeat call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.titleView = null;
    target.courseRv = null;
  }
}
