package com.garnorio.component;

/**
 * A list row view: shows the item at position of the adapter.
 */
public interface DataItem {
	void bindData(Object data, int position, DataListAdapter<?> adapter);
}
