/*
 * Connects StaffAddActivity's annotated fields and click handler to the views in its layout, and
 * disconnects them again. The constructor looks up the title view, the list and the submit view,
 * failing if any is absent or of the wrong type. It routes clicks on the submit view to
 * onViewClicked through a debouncing listener. unbind clears all of these and may run only once.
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

public class StaffAddActivity_ViewBinding implements Unbinder {
  private StaffAddActivity target;

  private View staffAddTvView;

  @UiThread
  public StaffAddActivity_ViewBinding(StaffAddActivity target) {
    // Uses the window's decor view as the root, so views are searched for in the activity's whole
    // content.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public StaffAddActivity_ViewBinding(final StaffAddActivity target, View source) {
    this.target = target;

    View view;
    target.titleView = Utils.findRequiredViewAsType(source, R.id.title_view, "field 'titleView'", TitleView.class);
    target.rv = Utils.findRequiredViewAsType(source, R.id.rv, "field 'rv'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.staff_add_tv, "method 'onViewClicked'");
    staffAddTvView = view;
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
    StaffAddActivity target = this.target;
    // A second unbind finds target already null and throws, so each binding is released only once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.titleView = null;
    target.rv = null;

    // Removing the listener drops the view's reference to the activity held by the anonymous click
    // handler.
    staffAddTvView.setOnClickListener(null);
    staffAddTvView = null;
  }
}
