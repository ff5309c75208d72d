/*
 * Shows two web views, one for a teacher page and one for a category page, each loaded through its
 * own public method that a host calls once the views are bound. The "des" argument given to get is
 * read into url when the lazy load runs, and each successful load call overwrites url with the
 * address it loaded.
 */
package com.syvanex.environment.ui.fragment;

import android.os.Bundle;
import android.text.TextUtils;

import butterknife.BindView;

import com.syvanex.environment.R;
import com.syvanex.environment.base.LazyFragment;
import com.syvanex.environment.ui.view.MyWebView;

public class CategoryDesFragment extends LazyFragment {

    @BindView(R.id.webView_category_teacher)
    MyWebView teacherWebView;
    @BindView(R.id.webView_category)
    MyWebView categoryWebView;


    private String url;

    /**
     * The text is stored under the "des" key, which loadData reads back later.
     */
    public static CategoryDesFragment get(String des) {
        Bundle bundle = new Bundle();
        bundle.putString("des", des);
        CategoryDesFragment fragment = new CategoryDesFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    protected void loadData() {
        // Arguments are null only when the fragment was built without get, in which case url keeps
        // its previous value.
        if (getArguments() != null) {
            url = getArguments().getString("des");
        }
    }

    public void loadTeacherUrl(String teacherUrl) {
        // Null or empty addresses are ignored, so neither url nor the web view changes;
        // teacherWebView must already be bound or this call fails.
        if (!TextUtils.isEmpty(teacherUrl)) {
            url = teacherUrl;
            teacherWebView.loadUrl(teacherUrl);
        }
    }

    public void loadCategoryUrl(String categoryUrl) {
        if (!TextUtils.isEmpty(categoryUrl)) {
            url = categoryUrl;
            categoryWebView.loadUrl(categoryUrl);
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_catrgoty_des;
    }
}
