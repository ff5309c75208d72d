/*
 * Configures a WebView with JavaScript and DOM storage enabled and installs one client that
 * handles every link itself and reports finished loads through EventBus.
 */
package com.syvanex.environment.ui.view;

import android.content.Context;
import android.util.AttributeSet;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.syvanex.environment.event.WebPageFinishedEvent;

import de.greenrobot.event.EventBus;

/**
 * Opens links in itself and posts WebPageFinishedEvent when a page finishes.
 */
public class MyWebView extends WebView {

    public MyWebView(Context context) {
        this(context, null);
    }

    public MyWebView(Context context, AttributeSet attrs) {
        super(context, attrs);
        getSettings().setJavaScriptEnabled(true);
        getSettings().setDomStorageEnabled(true);
        setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                // Loading the URL here and returning true keeps link navigation inside this view
                // instead of handing it to another app.
                view.loadUrl(url);
                return true;
            }

            @Override
            public void onPageFinished(WebView view, String url) {
                super.onPageFinished(view, url);
                // Fires for every finished load, including pages reached by links, and the event
                // carries no URL, so subscribers cannot tell which page or view finished.
                EventBus.getDefault().post(new WebPageFinishedEvent());
            }
        });
    }
}
