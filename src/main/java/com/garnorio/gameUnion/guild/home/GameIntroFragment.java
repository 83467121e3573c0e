/*
 * Shows one game's details as a pager page. onCreate reads the appId argument, and onCreateView
 * wraps the intro layout in a loading view. The first onSelected call sends a "package.detail"
 * request for that id. onResult keeps the response, and fillViews copies the AppInfo fields into
 * the views. fillViews does nothing until both the view and a successful, non-empty result exist.
 */
package com.garnorio.gameUnion.guild.home;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.garnorio.component.viewPager.PageSelectable;
import com.garnorio.component.vo.ResultVo;
import com.garnorio.gameUnion.R;
import com.garnorio.gameUnion.c.ImageLoader;
import com.garnorio.gameUnion.fragment.CarryLoadingFragment;
import com.garnorio.gameUnion.guild.view.DetailScreensView;
import com.garnorio.gameUnion.guild.view.DownloadBtn;
import com.garnorio.gameUnion.guild.vo.AppInfo;
import com.garnorio.gameUnion.request.GuildRequest;
import com.garnorio.gameUnion.util.AppUtils;

import java.util.Map;

/**
 * 游戏介绍
 *
 */
public class GameIntroFragment extends CarryLoadingFragment implements PageSelectable{

	private String appId;
	private View contentView;
	private ResultVo<?> result;
	/**
	 * Cleared on first selection, so selecting the page again sends no second request.
	 */
	private boolean needLoad = true;
	
	private void fillViews(){
		if (contentView != null && result != null && result.isSuccess && result.results != null) {
			// The cast relies on AppInfoTypeToken mapping the results to AppInfo.
			AppInfo info = (AppInfo) result.results;
			TextView app_name = (TextView) contentView.findViewById(R.id.app_name);
			app_name.setText(info.title);
			TextView app_category = (TextView) contentView.findViewById(R.id.app_category);
			// The label's current text serves as the format pattern, and the formatted size and
			// category name are filled into it.
			app_category.setText(String.format(app_category.getText().toString(), AppUtils.formatSize(info.download_size), info.category_name));
			TextView update_date = (TextView) contentView.findViewById(R.id.update_date);
			// released_datetime is scaled from seconds to milliseconds. The long literal keeps the
			// product out of int range: 1,500,000,000 × 1000 is 1.5e12, far above about 2.1e9.
			update_date.setText(String.format(update_date.getText().toString(), AppUtils.formatDate(info.released_datetime * 1000L, "yyyy-MM-dd")));
			TextView game_des = (TextView) contentView.findViewById(R.id.game_des);
			game_des.setText(info.description);
			DetailScreensView detail_screens = (DetailScreensView) contentView.findViewById(R.id.detail_screens);
			detail_screens.setDatas(info.screenshots);
			// The icon is loaded only for a non-empty URL; otherwise the layout's own icon stays.
			if ( info.icon != null && !info.icon.equals(""))
				new ImageLoader(info.icon, (ImageView) contentView.findViewById(R.id.app_icon)).loadDefault();
			
			DownloadBtn downloadBtn = (DownloadBtn) contentView.findViewById(R.id.download_btn);
			downloadBtn.setData(info);
	
		}
	}

	@Override
	public void onSelected() {
		if (needLoad) {
			needLoad = false;
			GuildRequest params = new GuildRequest();
			Map<String, String> keys = params.getOrCreateParams("package.detail");
			keys.put("id", appId);
			loadData(new AppInfoTypeToken().getType(), params, "package.detail");
		}
	}
	
	@Override
	public void onResult(ResultVo<?> result) {
		// A null result is ignored, so any earlier result stays on screen.
		if ( result != null ){
			this.result = result;
			fillViews();
		}
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		Bundle args = getArguments();
		// Needs an arguments bundle holding "appId"; without one getArguments returns null and
		// this line throws.
		appId = (String) args.get("appId");
	}
	
	@Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		contentView = createLoadingView(inflater, container, R.layout.guild_game_intro_layout);
		return contentView;
	}	
	
}
