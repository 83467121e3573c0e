package com.garnorio.gameUnion.user.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.garnorio.gameUnion.R;
import com.garnorio.gameUnion.c.ImageLoader;
import com.garnorio.gameUnion.guild.vo.AppInfo;

import java.util.ArrayList;

/**
 * Shows up to four game slots. Empty slots are hidden, and ids of the bound apps are collected.
 */
public class FriendGuildGameSelectView extends LinearLayout {

	private ArrayList<AppInfo> data;
	private StringBuffer packageIds;

	public FriendGuildGameSelectView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}
	@Override
	protected void onFinishInflate() {
		super.onFinishInflate();
		addItemViews();
	}
	
	/**
	 * Always adds exactly four children; setData reads them back with getChildAt(0..3).
	 */
	private void addItemViews() {
		LayoutInflater layoutInflater = LayoutInflater.from(getContext());
		for (int i = 0; i < 4; i++) {
			View itemView = layoutInflater.inflate(R.layout.guild_game_grid_item, this, false);
			addView(itemView);
			if(i == 0){
				// bindItem ignores null, so the first slot keeps its inflated layout.
				bindItem(null, itemView);
			}else{
				itemView.setVisibility(View.INVISIBLE);
			}
		}
	}
	/**
	 * 綁定數據
	 */
	private void bindItem(AppInfo appInfo, View view) {
		if(appInfo != null){
			view.setVisibility(View.VISIBLE);
			if(appInfo.icon != null){
				new ImageLoader(appInfo.icon, (ImageView)view.findViewById(R.id.app_icon)).loadDefault();
			}
			((TextView)view.findViewById(R.id.app_name)).setText(appInfo.title);
			// Each id is followed by a comma, e.g. ids 12 and 34 give "12,34," with a trailing
			// comma.
			packageIds.append(appInfo.id + ",");
		}
	}
	
	public void setData(ArrayList<AppInfo> data){
		// Reset on every call, even for null data. getPackageIds then returns "" instead of null.
		packageIds = new StringBuffer();
		// Null data leaves the previous list and slot views unchanged.
		if(data == null) return;
		this.data = data;
		AppInfo appInfo;
		int size = data.size();
		View v;
		int count = 0;
		for(int i=0;i<4;i++){
			if(size <= i) appInfo = null;
			else appInfo = data.get(i);
			v = getChildAt(i); 
			// empty slots are hidden, so none keeps an app from an earlier call
			if(appInfo == null) count ++;
			// With two apps, slots 0 and 1 are bound, and slots 2 and 3 (count 1 and 2) are hidden.
			if(count > 0){
				v.setVisibility(View.INVISIBLE);
				continue;
			}
			bindItem(appInfo, v);
		}
	}

	public ArrayList<AppInfo> getAllData(){
		return data;
	}

	public String getPackageIds(){
		if(packageIds!= null) return packageIds.toString();
		return null;
	}
}
