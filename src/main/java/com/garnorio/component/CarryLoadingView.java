/*
 * Covers a page with the shared loading-state display and hides itself once loading succeeds.
 * setLoadingHelper registers it as a listener of a LoadingState and as its own retry handler; each
 * state change sets visibility and then lets the parent class draw the state. Retry asks the
 * helper to load again.
 */
package com.garnorio.component;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import com.garnorio.component.loadingView.ReloadListener;
import com.garnorio.component.loadingView.StateLoadingView;

/**
 * 盖在页面上的加载状态：加载中、网络错误（可重试）、无数据；加载成功后隐藏
 */
public class CarryLoadingView extends StateLoadingView implements ReloadListener {
	private LoadingState loadingHelper;

	public CarryLoadingView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public void setLoadingHelper(LoadingState helper) {
		loadingHelper = helper;
		helper.addLoadStateListener(this);
		setReLoadListener(this);
	}

	@Override
	public void updateState(int state, int count, int page) {
		// Any state other than loaded keeps the overlay up, including loading, error, complete and
		// refreshing.
		setVisibility(state == LoadingState.STATE_LOADED ? View.GONE : View.VISIBLE);
		super.updateState(state, count, page);
	}

	@Override
	public void onReload() {
		// setLoadingHelper must run before a retry is possible, since the helper is used without a
		// null check.
		loadingHelper.loadPage(1);
	}
}
