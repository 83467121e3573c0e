/*
 * Small status view where updateState picks one of three displays: a loading box, a completion
 * text that cannot be clicked, or a retry text that can. A click on the retry text reaches reload
 * through ReloadClickListener. Both children are looked up in onFinishInflate, and only the
 * XML-inflation constructor is declared, so the view must be inflated before any state update.
 */
package com.garnorio.component.loadingView;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.garnorio.StringIds;
import com.garnorio.ViewIds;
import com.garnorio.component.LoadingState;

public class SmailLoadingView extends BaseLoadingView {
	private LinearLayout smailBox;
	private TextView reloadButton;

	public SmailLoadingView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	/**
	 * 显示加载中
	 */
	private void showLoading() {
		hideAll();
		smailBox.setVisibility(View.VISIBLE);
	}

	/**
	 * 显示加载已完成
	 */
	private void showLoadComplete() {
		hideAll();
		reloadButton.setVisibility(View.VISIBLE);
		reloadButton.setText(StringIds.load_complete);
		// Unclickable, so tapping the completion text cannot start a reload; showFailure turns
		// clicking back on.
		reloadButton.setClickable(false);
	}

	/**
	 * 显示加载错误并允许重新加载
	 */
	private void showFailure() {
		hideAll();
		reloadButton.setText(StringIds.loading_failure_reset);
		reloadButton.setClickable(true);
		reloadButton.setVisibility(View.VISIBLE);
	}

	// 让所有子view都不可见
	private void hideAll() {
		// INVISIBLE rather than GONE keeps the children's space, so the view's size stays the same
		// between states.
		smailBox.setVisibility(View.INVISIBLE);
		reloadButton.setVisibility(View.INVISIBLE);
	}

	@Override
	public void updateState(int state, int count, int page) {
		// && binds tighter than ||, so refreshing always shows loading, and loading shows only
		// when page is not 2. Unmatched states leave the view as it was.
		if (state == LoadingState.STATE_LOADING && page != 2 || state == LoadingState.STATE_REFRESHING) {
			showLoading();
		} else if (state == LoadingState.STATE_COMPLETE) {
			showLoadComplete();
		} else if (state == LoadingState.STATE_ERROR) {
			showFailure();
		}
	}

	@Override
	protected void onFinishInflate() {
		super.onFinishInflate();
		smailBox = (LinearLayout) findViewById(ViewIds.loading_smail_box);
		reloadButton = (TextView) findViewById(ViewIds.loading_smail_reload_btn);
		// If the layout lacks either id, the lookup gives null and the show methods would then
		// fail.
		reloadButton.setOnClickListener(new ReloadClickListener(this));
	}
}
