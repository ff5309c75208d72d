/*
 * Binds MyTopicFragment's topicRv to the topic_rv view of the inflated layout, and throws if that
 * view is missing or of another type. unbind clears the field and the stored target, and a second
 * call throws IllegalStateException.
 */
package com.syvanex.environment.ui.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.syvanex.environment.R;
import com.syvanex.environment.ui.view.SwipeRecyclerView;

public class MyTopicFragment_ViewBinding implements Unbinder {
  private MyTopicFragment target;

  @UiThread
  public MyTopicFragment_ViewBinding(MyTopicFragment target, View source) {
    this.target = target;

    target.topicRv = Utils.findRequiredViewAsType(source, R.id.topic_rv, "field 'topicRv'", SwipeRecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MyTopicFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.topicRv = null;
  }
}
