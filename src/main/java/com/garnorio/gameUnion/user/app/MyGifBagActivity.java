/*
 * Shows the user's gift bags in a paged list: onCreate sets the layout, then initList creates a
 * MyGiftBagTask as the list's loading helper, sets its item layout, styles the dividers and loads
 * page 1.
 */
package com.garnorio.gameUnion.user.app;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.widget.ListView;

import com.garnorio.component.CarryLoadingListView;
import com.garnorio.gameUnion.R;
import com.garnorio.gameUnion.app.BaseActivity;
import com.garnorio.gameUnion.util.AppUtils;

/**
 * 我的礼包的界面
 */
public class MyGifBagActivity extends BaseActivity {
	
	/** 我的礼包的父容器 */
	private CarryLoadingListView bagList;
	/** 我的礼包对象 */
	private MyGiftBagTask bagAdapter;
	private Context context;
	
	/**
	 * 初始化对象
	 */
	private void initList() {
		this.context = this;
		// The task is given both the activity and the context it keeps; it acts as both loader and
		// adapter source for the list.
		this.bagAdapter = new MyGiftBagTask(this, this.context);
		//适配器需要的参数
		this.bagAdapter.setItemLayouts(new int[]{R.layout.mygifbagitem_layout});
		//礼包的父容器
		bagList = (CarryLoadingListView)this.findViewById(R.id.CarryLoadingListView);
		//初始化辅助类和适配器
		bagList.setLoadingHelper(this.bagAdapter);
		//设置分割线的属性
		ListView lv = bagList.getListView();
		lv.setDivider(new ColorDrawable(0xffc8c8c8));// 颜色
		lv.setDividerHeight(AppUtils.dip2px(this, 0.5f));//高度
		lv.setHeaderDividersEnabled(false);// 禁用头部分割线
		lv.setFooterDividersEnabled(false);// 禁用尾部分割线
		
		// Requests the first page once the helper is attached to the list view.
		this.bagAdapter.loadPage(1);
	}
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
	    super.onCreate(savedInstanceState);
	    //设置标题
	    this.setPageTitle(this.getString(R.string.my_gifbag));
	    this.setContentView(R.layout.mygifbag_layout);
	    //初始化礼包列表
	    this.initList();
	}
}
