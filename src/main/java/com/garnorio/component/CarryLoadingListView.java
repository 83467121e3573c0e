/*
 * Pages a list of rows, with a full-screen state view while the list is empty and a loading footer
 * once rows exist. After inflation it finds its ListView and StateLoadingView children and builds
 * the footer. setLoadingHelper links it to a PagedLoadingState, whose adapter feeds the list and
 * whose state changes come back through updateState. Scrolling to the end while the state is
 * loaded, or pressing retry, calls loadPage(1) on the helper.
 */
package com.garnorio.component;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AbsListView;
import android.widget.FrameLayout;
import android.widget.ListView;

import com.garnorio.LayoutIds;
import com.garnorio.component.loadingView.ReloadListener;
import com.garnorio.component.loadingView.SmailLoadingView;
import com.garnorio.component.loadingView.StateLoadingView;

/**
 * 分页列表：ListView + 底部的加载更多（SmailLoadingView）+ 无数据时的全屏状态（StateLoadingView）。
 * 底部可见且还有更多时加载下一页。
 */
public class CarryLoadingListView extends FrameLayout
		implements LoadStateListener, ReloadListener, AbsListView.OnScrollListener {
	private ListView listView;
	private StateLoadingView stateView;
	private SmailLoadingView footerView;
	private PagedLoadingState loadingHelper;

	public CarryLoadingListView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	@Override
	protected void onFinishInflate() {
		super.onFinishInflate();
		// The layout must have a ListView child and a StateLoadingView child; the later lines use
		// both without a null check.
		for (int i = 0; i < getChildCount(); i++) {
			View child = getChildAt(i);
			if (child instanceof ListView) {
				listView = (ListView) child;
			} else if (child instanceof StateLoadingView) {
				stateView = (StateLoadingView) child;
			}
		}
		// The footer is inflated against the list for its layout params but not attached;
		// setLoadingHelper adds it.
		footerView = (SmailLoadingView) LayoutInflater.from(getContext())
				.inflate(LayoutIds.loading_smail, listView, false);
		footerView.setReLoadListener(this);
		stateView.setReLoadListener(this);
	}

	public ListView getListView() {
		return listView;
	}

	public void setLoadingHelper(PagedLoadingState helper) {
		loadingHelper = helper;
		helper.addLoadStateListener(this);
		// The check keeps the footer from being added twice when a helper is set again.
		if (listView.getFooterViewsCount() == 0) {
			// Not selectable, so taps on the footer are not treated as row clicks.
			listView.addFooterView(footerView, null, false);
		}
		listView.setAdapter(helper.getAdapter());
		listView.setOnScrollListener(this);
	}

	@Override
	public void updateState(int state, int count, int page) {
		// Exactly one of the two views shows: the state view for zero rows, the footer otherwise.
		// Both still get the state so each can show loading, error or end.
		stateView.setVisibility(count == 0 ? View.VISIBLE : View.GONE);
		stateView.updateState(state, count, page);
		footerView.setVisibility(count == 0 ? View.GONE : View.VISIBLE);
		footerView.updateState(state, count, page);
	}

	@Override
	public void onReload() {
		// Page action 1 asks the helper for its next page.
		loadingHelper.loadPage(1);
	}

	@Override
	public void onScrollStateChanged(AbsListView view, int scrollState) {
	}

	@Override
	public void onScroll(AbsListView view, int firstVisible, int visibleCount, int totalCount) {
		// totalCount includes the footer. Example: firstVisible 5, visibleCount 6, totalCount 11
		// gives 11 >= 11, so the next page is asked for. Requiring STATE_LOADED stops repeat calls
		// once the state has moved on to loading, error or complete.
		if (loadingHelper != null && loadingHelper.getLoadState() == LoadingState.STATE_LOADED
				&& visibleCount > 0 && firstVisible + visibleCount >= totalCount) {
			loadingHelper.loadPage(1);
		}
	}
}
