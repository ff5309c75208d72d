/*
 * Binds FaListActivity's pager, tab strip and search box, and routes a tap on search_tv to
 * onViewClicked with the tapped view. unbind clears the fields and detaches that listener.
 */
package com.syvanex.environment.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.EditText;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.syvanex.environment.R;
import com.syvanex.environment.ui.view.tablayout.ImgTabLayout;

public class FaListActivity_ViewBinding implements Unbinder {
  private FaListActivity target;

  private View searchTvView;

  @UiThread
  public FaListActivity_ViewBinding(FaListActivity target) {
    // Looks up views under the decor view, so the activity's layout must be in place before
    // binding.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public FaListActivity_ViewBinding(final FaListActivity target, View source) {
    this.target = target;

    View view;
    target.viewpager = Utils.findRequiredViewAsType(source, R.id.viewpager, "field 'viewpager'", ViewPager.class);
    target.tabs = Utils.findRequiredViewAsType(source, R.id.tabs, "field 'tabs'", ImgTabLayout.class);
    target.searchEt = Utils.findRequiredViewAsType(source, R.id.search_et, "field 'searchEt'", EditText.class);
    // Only the search view gets a click listener; the handler receives the view so it can switch
    // on its id.
    view = Utils.findRequiredView(source, R.id.search_tv, "method 'onViewClicked'");
    searchTvView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    FaListActivity target = this.target;
    // A repeated unbind throws because the first one already cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.viewpager = null;
    target.tabs = null;
    target.searchEt = null;

    searchTvView.setOnClickListener(null);
    searchTvView = null;
  }
}
