/*
 * Adds a DataListAdapter to the loading state, so a paged list and its state stay in step. A
 * subclass passes each fetched page to appendData, which fills the adapter and then reports the
 * state with the adapter's new row count.
 */
package com.garnorio.component;

import android.content.Context;

import java.util.ArrayList;

/**
 * 分页加载：数据放进DataListAdapter，状态带上已有的条数
 */
public abstract class PagedLoadingState extends LoadingState {
	private final DataListAdapter<Object> adapter;

	public PagedLoadingState(Context context) {
		adapter = new DataListAdapter<Object>(context);
	}

	public void setItemLayouts(int[] layouts) {
		adapter.setItemLayouts(layouts);
	}

	public DataListAdapter<Object> getAdapter() {
		return adapter;
	}

	public void setState(int state, int page) {
		// count is the adapter's row count at this moment, so listeners see 0 while the list is
		// empty.
		setLoadState(state, adapter.getCount(), page);
	}

	/**
	 * 加入一页数据；刷新（page为2）时先清空原有数据
	 */
	@SuppressWarnings({"unchecked", "rawtypes"})
	public void appendData(ArrayList data, int state, int page) {
		// Refresh clears first, so refreshed rows replace the old ones instead of following them.
		if (page == 2) {
			adapter.clearData();
		}
		// A null page still reports the state, so an error reaches listeners without touching the
		// rows.
		if (data != null) {
			adapter.addItems(data);
		}
		setState(state, page);
	}
}
