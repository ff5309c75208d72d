/*
 * Binds LiveListFragment's list view after its layout is inflated. The constructor finds the
 * required live_rv view and stores it in the fragment's liveRv field. unbind nulls that field
 * again.
 */
package com.syvanex.environment.ui.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.syvanex.environment.R;
import com.syvanex.environment.ui.view.SwipeRecyclerView;

public class LiveListFragment_ViewBinding implements Unbinder {
  private LiveListFragment target;

  @UiThread
  public LiveListFragment_ViewBinding(LiveListFragment target, View source) {
    this.target = target;

    target.liveRv = Utils.findRequiredViewAsType(source, R.id.live_rv, "field 'liveRv'", SwipeRecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    LiveListFragment target = this.target;
    // A second unbind call throws, because target was cleared on the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.liveRv = null;
  }
}
