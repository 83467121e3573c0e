package com.garnorio.gameUnion.fragment;

import android.support.v4.app.Fragment;

/**
 * Fragment基类：页面第一次显示后才加载数据
 */
public class BaseFragment extends Fragment {

	/** 页面显示后调用，子类在这里加载数据 */
	public void lazyLoad() {
	}
}
