/*
 * Keeps BrowserActivity's chrome in step with page loads. Each page start shows the loading
 * dialog. Each finish sets the back and forward buttons from the WebView's history and hides the
 * dialog.
 */
package com.garnorio.gameUnion.app;

import android.graphics.Bitmap;
import android.webkit.WebView;
import android.webkit.WebViewClient;

/**
 * 浏览器WebViewClient
 *
 */

class BrowserWebViewClient extends WebViewClient {

    final BrowserActivity activity;

    BrowserWebViewClient(BrowserActivity activity) {
        super();
        this.activity = activity;
    }

    @Override
    public void onPageFinished(WebView view, String url) {
        activity.backButton.setEnabled(activity.webView.canGoBack());
        activity.forwardButton.setEnabled(activity.webView.canGoForward());
        activity.hideLoading();
    }

    @Override
    public void onPageStarted(WebView view, String url, Bitmap favicon) {
        super.onPageStarted(view, url, favicon);
        activity.showLoading();
    }
}
