/*
 * Connects LiveDesFragment's webView field to the view with id webView inside a given root view,
 * and nulls that field again in unbind(). Each instance serves one bind and one unbind.
 */
package com.syvanex.environment.ui.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.syvanex.environment.R;
import com.syvanex.environment.ui.view.MyWebView;

public class LiveDesFragment_ViewBinding implements Unbinder {
  private LiveDesFragment target;

  @UiThread
  public LiveDesFragment_ViewBinding(LiveDesFragment target, View source) {
    this.target = target;

    // Throws if the root has no view with that id or the view is not a MyWebView.
    target.webView = Utils.findRequiredViewAsType(source, R.id.webView, "field 'webView'", MyWebView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    LiveDesFragment target = this.target;
    // A second unbind() throws, because the first one already nulled target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.webView = null;
  }
}
