/*
 * Full-area state screen for a list that may be empty. updateState uses count to decide whether
 * anything shows at all, and the state to choose the loading, empty or network-error screen. The
 * three screens are inflated and added in onFinishInflate, and each show method hides all three
 * before showing one. Clicks on the error screen either call reload or open the system wireless
 * settings.
 */
package com.garnorio.component.loadingView;

import android.content.Context;
import android.content.Intent;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.garnorio.LayoutIds;
import com.garnorio.ViewIds;
import com.garnorio.component.LoadingState;

/**
 * 无数据时根据加载状态显示全屏的加载中、无数据或网络错误界面
 */
public class StateLoadingView extends BaseLoadingView implements View.OnClickListener {
	private View loadingView, networkErrorView, noDataView;
	private TextView noContentText;

	public StateLoadingView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	/**
	 * 显示网络出错的界面
	 */
	private void showNetworkError() {
		hideAll();
		networkErrorView.setVisibility(View.VISIBLE);
	}

	/**
	 * 显示加载中的界面
	 */
	private void showLoading() {
		hideAll();
		loadingView.setVisibility(View.VISIBLE);
	}

	/**
	 * 显示无数据可加载
	 */
	private void showNoData() {
		hideAll();
		noDataView.setVisibility(View.VISIBLE);
	}

	// 让所有子view都不可见
	private void hideAll() {
		loadingView.setVisibility(View.INVISIBLE);
		networkErrorView.setVisibility(View.INVISIBLE);
		noDataView.setVisibility(View.INVISIBLE);
	}

	@Override
	public void updateState(int state, int count, int page) {
		// 0表示无数据可加载
		if (count == 0) {
			if (state == LoadingState.STATE_LOADING) {
				showLoading();
			} else if (state == LoadingState.STATE_COMPLETE || state == LoadingState.STATE_REFRESHING) {
				// A refresh that ends with no items lands here as well, so REFRESHING with count 0
				// shows the empty screen, not the spinner; with count 5, every state hides all
				// three.
				showNoData();
			} else if (state == LoadingState.STATE_ERROR) {
				showNetworkError();
			}
		} else {
			// 不需要显示加载状态，隐藏所有子view
			hideAll();
		}
	}

	@Override
	public void onClick(View v) {
		int id = v.getId();
		if (id == ViewIds.error_retrybtn) {
			reload();
		} else if (id == ViewIds.setting_network_btn) {
			// Only launches the system wireless settings screen; no reload is started from here.
			getContext().startActivity(new Intent(android.provider.Settings.ACTION_WIRELESS_SETTINGS));
		}
	}

	@Override
	protected void onFinishInflate() {
		super.onFinishInflate();
		LayoutInflater inflater = LayoutInflater.from(getContext());
		// attachToRoot is false, so each inflate returns the layout's own root view, which is
		// added explicitly below.
		loadingView = inflater.inflate(LayoutIds.fullscreen_loading_indicator, this, false);
		networkErrorView = inflater.inflate(LayoutIds.network_error, this, false);
		noDataView = inflater.inflate(LayoutIds.no_data, this, false);
		noContentText = (TextView) noDataView.findViewById(ViewIds.no_content);
		View errorButton = networkErrorView.findViewById(ViewIds.error_retrybtn);
		View settingNetworkButton = networkErrorView.findViewById(ViewIds.setting_network_btn);
		if (errorButton != null) {
			errorButton.setOnClickListener(this);
		}
		if (settingNetworkButton != null) {
			settingNetworkButton.setOnClickListener(this);
		}
		// In a FrameLayout later children draw on top, so the loading screen, added last, covers
		// the other two.
		addView(networkErrorView);
		addView(noDataView);
		addView(loadingView);
	}

	public void setNoContent(String message) {
		// Skipped when the no-data layout has no no_content text view.
		if (noContentText != null) {
			noContentText.setText(message);
		}
	}

}
