/*
 * Shows a live session's description page in a web view. Factory get stores the URL under the key
 * "des", and loadData loads it once the view is bound. loadUrl lets the owner swap in a new page
 * later.
 */
package com.syvanex.environment.ui.fragment;

import android.os.Bundle;
import android.text.TextUtils;

import butterknife.BindView;

import com.syvanex.environment.R;
import com.syvanex.environment.base.LazyFragment;
import com.syvanex.environment.ui.view.MyWebView;

public class LiveDesFragment extends LazyFragment {
    @BindView(R.id.webView)
    MyWebView webView;
    private String url;

    public static LiveDesFragment get(String url) {
        Bundle bundle = new Bundle();
        bundle.putString("des", url);
        LiveDesFragment fragment = new LiveDesFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    protected void loadData() {
        // The null check lets the fragment start with no arguments, in which case url stays null
        // and nothing is loaded.
        if (getArguments() != null) {
            url = getArguments().getString("des");
        }
        if (!TextUtils.isEmpty(url)) {
            webView.loadUrl(url);
        }
    }

    /**
     * A null or empty URL is ignored, so the current page stays; otherwise the field is updated
     * and loaded. webView must already be bound, which is only true after the layout is inflated.
     */
    public void loadUrl(String url) {
        if (!TextUtils.isEmpty(url)) {
            this.url = url;
            webView.loadUrl(url);
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_live_des;
    }
}
