/*
 * Lets the user pick games for a guild, showing a paged game list together with a SelectResultView
 * that holds at most four picks. Games passed in through the "selectGame" extra start out
 * selected. The view is built in onResume rather than onCreate, and onNewIntent resets a flag so a
 * search that relaunches this activity rebuilds it with the new query and selection. Confirming
 * returns the picks as AppInfo objects, and searching carries them forward into the next launch.
 */
package com.garnorio.gameUnion.guild.app;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.widget.ListView;

import com.garnorio.component.CarryLoadingListView;
import com.garnorio.gameUnion.R;
import com.garnorio.gameUnion.app.BaseActivity;
import com.garnorio.gameUnion.guild.dialog.SearchDialog;
import com.garnorio.gameUnion.guild.view.SelectResultView;
import com.garnorio.gameUnion.guild.view.ViewSelectionListener;
import com.garnorio.gameUnion.guild.vo.AppInfo;
import com.garnorio.gameUnion.request.PagedRequest;
import com.garnorio.gameUnion.util.AppUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

/**
 * 选择游戏列表
 */
public class GuildSelectGameListActivity extends BaseActivity implements View.OnClickListener,ViewSelectionListener {
	
	@Override
	public void onSelectChanged(boolean isAdd, Map<String, String> item) {
		// List rows report selection changes here, and the result view is the single store of what
		// is selected.
		resultView.updateSelection(isAdd, item);
	}
	
	@Override
	public boolean isSelected(String imgUrl) {
		return resultView.isSelected(imgUrl);
	}
	
	@Override
	public int[] getSelectCounts() {
		// The array order is fixed: the maximum count first, then the current count.
		return new int[]{resultView.getMaxCount(),resultView.getCurrentCount()};
	}

	/**
	 * While true, the next onResume inflates the layout and rebuilds everything; it is cleared
	 * after building and set again by onNewIntent.
	 */
	private boolean isNeedInitView = true;
	
	private CarryLoadingListView listView ;

	PagedRequest loader ;
	String query="";
	String joinGuild;
	
	private SelectResultView resultView;

	private ArrayList<AppInfo> appInfos;
	
	/**
	 * The loader is given the activity in two roles, as a context and as the ViewSelectionListener
	 * that answers selection queries.
	 */
	private void initView() {
		loader =new GuildSelectGamePageLoader(this,this);
		
		listView = (CarryLoadingListView) findViewById(R.id.CarryLoadingListView);
		ListView lv= listView.getListView();
		
		int p8 = AppUtils.dip2px(this, 8f);
		lv.setPadding(p8, 0, p8, 0);
		// A zero-height header and an 8-unit white footer are added around the rows.
		lv.addHeaderView(AppUtils.createBlankView(this, 0));
		View fv = AppUtils.createBlankView(this, 8);
		fv.setBackgroundColor(Color.parseColor("#ffffffff"));
		lv.addFooterView(fv);
		
		listView.setLoadingHelper(loader);
		
		resultView = (SelectResultView) findViewById(R.id.SelectResultView);
		resultView.setMaxIcon(4);
		resultView.setConfirmClickListening(this);
		resultView.setSelectResultChange(new GuildSelectGameRefreshListener(this));
		// Each preselected AppInfo becomes a map keyed imgUrl, id and appName, the same keys
		// collectSelectedApps reads back.
		if(null!=appInfos){//将传递过来的已经选中的应用进行预置情况初始化
			ArrayList<Map<String, String>> datas = new ArrayList<Map<String,String>>();
			for(AppInfo appInfo:appInfos ){
				Map<String, String> item = new HashMap<String, String>();
				item.put("imgUrl", appInfo.icon);
				item.put("id", appInfo.id+"");
				item.put("appName", appInfo.title);
				datas.add(item );
			}
			resultView.setData(datas);
			
		}
		// The first page is requested only after the result view exists, so rows can ask
		// isSelected as they bind.
		loader.loadPage(1);
	}
	
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		String title = getIntent().getStringExtra("title");
		// The title extra is read twice; when it is absent, the guild_at_play string is used.
		setPageTitle(null==title?getString(R.string.guild_at_play):getIntent().getStringExtra("title"));
		appInfos = (ArrayList<AppInfo>) getIntent().getSerializableExtra("selectGame");
		joinGuild=getIntent().getStringExtra("joinGuild");
		query=getIntent().getStringExtra("q");
	}
	
	@Override
	protected void onNewIntent(Intent intent) {
		super.onNewIntent(intent);
		
		isNeedInitView = true;
		query=intent.getStringExtra("q");
		if(null!=appInfos){
			// The old preselection list is cleared before being replaced by the new intent's list.
			appInfos.clear();
		}
		appInfos = (ArrayList<AppInfo>) intent.getSerializableExtra("selectGame");
	}

	@Override
	protected void onResume() {
		super.onResume();
		if (isNeedInitView) {
			setContentView(R.layout.game_select_list_layout);
			initView();
			// The search listener is attached after setContentView, because each rebuild inflates
			// a new view tree.
			findViewById(R.id.search).setOnClickListener(this);
			isNeedInitView = false;
		}
	}

	@Override
	public void onClick(View view) {
		int id = view.getId();
		if (id == R.id.selectResultView_confirm) {
			Intent i = new Intent();//返回选择的游戏列表数据
			// Returns the current picks, converted back into AppInfo objects, and closes the
			// screen.
			i.putExtra("selectGame", collectSelectedApps());
			setResult(Activity.RESULT_OK, i);
			finish();
		} else if (id == R.id.search) {
			// The search dialog receives an intent back to this activity carrying the current
			// picks and the joinGuild value, so selections survive the search.
			Intent i = new Intent(this, GuildSelectGameListActivity.class);
			i.putExtra("selectGame", collectSelectedApps());
			i.putExtra("joinGuild", joinGuild);
			SearchDialog dialog = new SearchDialog(this, i, "package");
			dialog.show();
		}
	}

	/**
	 * 收集已经选择的appInfo
	 */
	private ArrayList<AppInfo> collectSelectedApps() {
		ArrayList<Map<String, String>> sd = resultView.getAllData();
		ArrayList<AppInfo> appInfos = new ArrayList<AppInfo>();
		if (null != sd) {
			for (Map<String, String> item : sd) {
				AppInfo appInfo = new AppInfo();
				appInfo.icon = item.get("imgUrl");
				// The id was stored as the text of an int when the map was built, so parseInt gets
				// the same number back; for example, "57" becomes 57.
				appInfo.id = Integer.parseInt(item.get("id"));
				appInfo.title = item.get("appName");
				appInfos.add(appInfo);
			}
		}
		// An empty list is returned when the result view has no data.
		return appInfos;
	}
	
}
