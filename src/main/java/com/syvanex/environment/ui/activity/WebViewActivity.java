/*
 * Opens a single web page: start() puts the address into the Intent under the "url" key, and
 * init() reads that same key back and hands it to the bound MyWebView.
 */
package com.syvanex.environment.ui.activity;

import android.content.Context;
import android.content.Intent;

import butterknife.BindView;

import com.syvanex.environment.R;
import com.syvanex.environment.base.BaseActivity;
import com.syvanex.environment.ui.view.MyWebView;
import com.syvanex.environment.ui.view.TitleView;

/**
 * Shows one web page, given by the "url" extra.
 */
public class WebViewActivity extends BaseActivity {
    @BindView(R.id.title_view)
    TitleView titleView;
    @BindView(R.id.webView)
    MyWebView webView;

    /**
     * The extra key here must match the one init() reads, or the page loads with a null address.
     */
    public static void start(Context context, String url) {
        Intent intent = new Intent(context, WebViewActivity.class);
        intent.putExtra("url", url);
        context.startActivity(intent);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_web_view;
    }

    @Override
    protected void init() {
        webView.loadUrl(getIntent().getStringExtra("url"));
    }
}
