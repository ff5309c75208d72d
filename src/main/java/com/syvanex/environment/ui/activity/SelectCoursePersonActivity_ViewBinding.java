/*
 * Binds SelectCoursePersonActivity's title bar and staff list to layout views, and sends clicks on
 * the confirm button to the no-argument onViewClicked through a debouncing listener. A missing or
 * mistyped view fails at construction. unbind works once: it clears both fields and the listener,
 * and throws if called again.
 */
package com.syvanex.environment.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.syvanex.environment.R;
import com.syvanex.environment.ui.view.TitleView;

public class SelectCoursePersonActivity_ViewBinding implements Unbinder {
  private SelectCoursePersonActivity target;

  private View sureDistributeTvView;

  @UiThread
  public SelectCoursePersonActivity_ViewBinding(SelectCoursePersonActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SelectCoursePersonActivity_ViewBinding(final SelectCoursePersonActivity target,
      View source) {
    this.target = target;

    View view;
    target.titleView = Utils.findRequiredViewAsType(source, R.id.title_view, "field 'titleView'", TitleView.class);
    target.staffRv = Utils.findRequiredViewAsType(source, R.id.person_rv, "field 'staffRv'", RecyclerView.class);
    // The clicked view is not passed on, because the handler takes no arguments.
    view = Utils.findRequiredView(source, R.id.sure_distribute_tv, "method 'onViewClicked'");
    sureDistributeTvView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    SelectCoursePersonActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.titleView = null;
    target.staffRv = null;

    sureDistributeTvView.setOnClickListener(null);
    sureDistributeTvView = null;
  }
}
