/*
 * Home forum tab: opens a fixed forum web page by giving BrowserFragment its httpUrl argument.
 */
package com.garnorio.gameUnion.forum;

import android.os.Bundle;

import com.garnorio.gameUnion.fragment.BrowserFragment;

/**
 * 首页论坛Tab：显示论坛网页
 */
public class ForumFragment extends BrowserFragment {

	public ForumFragment() {
		Bundle args = new Bundle();
		args.putString("httpUrl", "http://api.vendor.example/web/forum");
		setArguments(args);
	}
}
