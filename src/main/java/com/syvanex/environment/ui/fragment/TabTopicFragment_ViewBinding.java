/*
 * Connects TabTopicFragment's annotated fields and its add-topic click handler to views in the
 * inflated layout. The constructor looks up each required view and casts it into the fragment;
 * only the add-topic image gets a click listener, which forwards to onViewClicked with no
 * arguments. unbind clears the fields and that listener and can run only once.
 */
package com.syvanex.environment.ui.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.syvanex.environment.R;

public class TabTopicFragment_ViewBinding implements Unbinder {
  private TabTopicFragment target;

  /**
   * Kept only so unbind can clear the one listener this binding sets.
   */
  private View addTopicImgView;

  @UiThread
  public TabTopicFragment_ViewBinding(final TabTopicFragment target, View source) {
    this.target = target;

    View view;
    target.searchEt = Utils.findRequiredViewAsType(source, R.id.search_et, "field 'searchEt'", EditText.class);
    // The image serves both a field and the click method, so it is found once and then used for
    // both.
    view = Utils.findRequiredView(source, R.id.add_topic_img, "field 'addTopicImg' and method 'onViewClicked'");
    target.addTopicImg = Utils.castView(view, R.id.add_topic_img, "field 'addTopicImg'", ImageView.class);
    addTopicImgView = view;
    // The debouncing listener guards against rapid repeated clicks; the fragment's onViewClicked
    // takes no view, so the clicked view is not passed on.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked();
      }
    });
    target.mSwipeRefreshLayout = Utils.findRequiredViewAsType(source, R.id.swipeRefresh, "field 'mSwipeRefreshLayout'", SwipeRefreshLayout.class);
    target.topicRv = Utils.findRequiredViewAsType(source, R.id.topic_rv, "field 'topicRv'", RecyclerView.class);
    target.hotTagRv = Utils.findRequiredViewAsType(source, R.id.hot_tag_rv, "field 'hotTagRv'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    TabTopicFragment target = this.target;
    // A second call throws, because the first one nulls target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.searchEt = null;
    target.addTopicImg = null;
    target.mSwipeRefreshLayout = null;
    target.topicRv = null;
    target.hotTagRv = null;

    // Removing the listener drops its reference to the fragment.
    addTopicImgView.setOnClickListener(null);
    addTopicImgView = null;
  }
}
