/*
 * Connects StaffEditActivity's title view, list and bottom-button fields to its layout, and routes
 * clicks on the bottom button to onViewClicked. The bottom button is looked up once and used both
 * as the deleteTv field, after a type check, and as the click source. Its debouncing listener
 * drops rapid repeat taps. unbind nulls the fields, removes the listener and throws if called a
 * second time.
 */
package com.syvanex.environment.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.syvanex.environment.R;
import com.syvanex.environment.ui.view.TitleView;

public class StaffEditActivity_ViewBinding implements Unbinder {
  private StaffEditActivity target;

  private View staffDeleteTvView;

  @UiThread
  public StaffEditActivity_ViewBinding(StaffEditActivity target) {
    // Uses the window's decor view as the root, so views are searched for in the activity's whole
    // content.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public StaffEditActivity_ViewBinding(final StaffEditActivity target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.staff_delete_tv, "field 'deleteTv' and method 'onViewClicked'");
    // The cast is checked, so a view of another type under this id fails here with the field name
    // in the message.
    target.deleteTv = Utils.castView(view, R.id.staff_delete_tv, "field 'deleteTv'", TextView.class);
    staffDeleteTvView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked();
      }
    });
    target.titleView = Utils.findRequiredViewAsType(source, R.id.title_view, "field 'titleView'", TitleView.class);
    target.rv = Utils.findRequiredViewAsType(source, R.id.rv, "field 'rv'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    StaffEditActivity target = this.target;
    // A second unbind finds target already null and throws, so each binding is released only once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.deleteTv = null;
    target.titleView = null;
    target.rv = null;

    // Removing the listener drops the view's reference to the activity held by the anonymous click
    // handler.
    staffDeleteTvView.setOnClickListener(null);
    staffDeleteTvView = null;
  }
}
