package com.garnorio.gameUnion.view;

/**
 * 启动屏广告被点击后的回调
 *
 */
public interface OnAdClickListener {

	/**
	 * 广告被点击后的事件
	 * 
	 */
	public void onAdClicked();
	
}
