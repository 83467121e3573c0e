/*
 * Callback run by BaseLoadingView.reload when a retry is requested.
 */
package com.garnorio.component.loadingView;

public interface ReloadListener {
	void onReload();
}
