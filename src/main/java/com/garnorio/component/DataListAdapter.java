/*
 * Holds the rows of a ListView in its own list and builds each row from a layout. Every change
 * method alters the list and then calls notifyDataSetChanged so the list redraws. getView inflates
 * a row only when no recycled view is given and then asks the row's root view, a DataItem, to show
 * the item.
 */
package com.garnorio.component;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 * 列表数据：每行由item布局生成，其根view（DataItem）绑定数据
 */
public class DataListAdapter<T> extends BaseAdapter {
	private final ArrayList<T> dataList = new ArrayList<T>();
	private Context context;
	/**
	 * Only the first entry is used; it must be set before the first getView.
	 */
	private int[] itemLayouts;

	public DataListAdapter() {
	}

	public DataListAdapter(Context context) {
		this.context = context;
	}

	public void setItemLayouts(int[] itemLayouts) {
		this.itemLayouts = itemLayouts;
	}

	/**
	 * Returns the live list, so changes made through it skip notifyDataSetChanged.
	 */
	public ArrayList<T> getDataList() {
		return dataList;
	}

	public void addItems(List<? extends T> items) {
		dataList.addAll(items);
		notifyDataSetChanged();
	}

	public void setData(ArrayList<T> items) {
		dataList.clear();
		dataList.addAll(items);
		notifyDataSetChanged();
	}

	public void clearData() {
		dataList.clear();
		notifyDataSetChanged();
	}

	public void removeItem(int position) {
		// Out-of-range positions are ignored, with no change and no redraw.
		if (position >= 0 && position < dataList.size()) {
			dataList.remove(position);
			notifyDataSetChanged();
		}
	}

	@Override
	public int getCount() {
		return dataList.size();
	}

	@Override
	public T getItem(int position) {
		return dataList.get(position);
	}

	@Override
	public long getItemId(int position) {
		// The id is the position, so it changes when rows shift.
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		View view = convertView;
		if (view == null) {
			// Falls back to the parent's context when the adapter was built without one.
			Context c = context != null ? context : parent.getContext();
			// The root of the row layout must implement DataItem, or the cast below throws.
			view = LayoutInflater.from(c).inflate(itemLayouts[0], parent, false);
		}
		((DataItem) view).bindData(getItem(position), position, this);
		return view;
	}
}
