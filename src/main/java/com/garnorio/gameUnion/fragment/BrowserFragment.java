/*
 * Shows the web page named by the httpUrl argument in a JavaScript-enabled WebView, loading it at
 * most once. The view is built in onCreateView; the page loads on the first lazyLoad call that
 * finds both the view and a non-empty URL.
 */
package com.garnorio.gameUnion.fragment;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.webkit.WebViewClient;

/**
 * 显示参数httpUrl的网页，第一次lazyLoad时加载
 */
public class BrowserFragment extends BaseFragment {
	private WebView webView;
	private boolean loaded;

	@SuppressLint("SetJavaScriptEnabled")
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		webView = new WebView(inflater.getContext());
		webView.getSettings().setJavaScriptEnabled(true);
		// A plain WebViewClient keeps link navigation inside this WebView.
		webView.setWebViewClient(new WebViewClient());
		return webView;
	}

	@Override
	public void lazyLoad() {
		String url = getArguments() == null ? null : getArguments().getString("httpUrl");
		// loaded is set only when a load really starts, so a lazyLoad before the view exists does
		// nothing and a later call can still load.
		if (!loaded && webView != null && !TextUtils.isEmpty(url)) {
			loaded = true;
			webView.loadUrl(url);
		}
	}
}
