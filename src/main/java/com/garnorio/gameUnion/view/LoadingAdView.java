/*
 * Startup-screen ad view that shows the last stored ad at once and fetches a fresh one for next
 * time. On inflation it reads the cached JSON from the loadingAdData preferences. Inside the
 * publish window it shows the cover image and enables clicks, and it always calls loadAd
 * afterward; AdDataCallback then writes the reply back through saveAdData. A click opens a game
 * detail, a guild page or a browser depending on content_type, each with a back intent to
 * MainActivity, and then notifies the registered OnAdClickListener.
 */
package com.garnorio.gameUnion.view;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.easyframework.json.JsonUtils;
import com.garnorio.gameUnion.R;
import com.garnorio.gameUnion.UnionApplication;
import com.garnorio.gameUnion.app.BrowserActivity;
import com.garnorio.gameUnion.app.MainActivity;
import com.garnorio.gameUnion.guild.action.GuildActions;
import com.garnorio.gameUnion.guild.app.GameDetailActivity;
import com.garnorio.gameUnion.guild.app.GuildIndexActivity;
import com.garnorio.gameUnion.c.ImageLoader;
import com.garnorio.gameUnion.request.GuildRequest;
import com.garnorio.gameUnion.util.AppUtils;

import java.util.Map;

/**
 * 启动屏的广告。
 * 
 */
public class LoadingAdView extends LinearLayout implements View.OnClickListener {
	/**
	 * Set only by the XML constructor; the no-arg constructor leaves it null. saveAdData,
	 * getStoredAdData and onClick all read it.
	 */
	private Context context;
	/**
	 * Parsed stored ad; null when nothing is stored, and then no click listener is set.
	 */
	private Map<String, String> adData;// 广告内容
	private ImageView adImage;

	public LoadingAdView() {
		super(UnionApplication.getInstance().getApplicationContext());
	}
	
	public LoadingAdView(Context context, AttributeSet attrs) {
		super(context, attrs);
		this.context = context;
	}

	private void loadAd() {
		GuildRequest request = new GuildRequest();
		// Asks the server for the loading cover for this package. AdDataCallback writes the
		// response to preferences; it is not shown now.
		request.getOrCreateParams("common.getLoadingCover")
				.put("package_name", AppUtils.getPackageName(getContext()));
		GuildActions.sendRequest(getContext(),
				"common.getLoadingCover", request, false, null,
				new AdDataCallback(this), new AdResultTypeToken(this).getType());
	}

	/**
	 * 将获取的广告图信息保存到本地
	 */
	final void saveAdData(String msg) {
		SharedPreferences.Editor edit = context.getSharedPreferences("loadingAdData",
				Context.MODE_PRIVATE).edit();
		edit.putString("data", msg);
		// commit writes synchronously, so the data is persisted before the next launch reads it.
		edit.commit();

	}

	/**
	 * 从本地获取广告图信息
	 */
	private Map<String, String> getStoredAdData() {
		String data = context.getSharedPreferences("loadingAdData",
				Context.MODE_PRIVATE).getString("data", null);
		// After a failed fetch the stored value is an empty string, not null, so it still goes to
		// fromJson.
		if (data != null) {
			return (Map) JsonUtils.fromJson(data,
					new StoredAdDataTypeToken(this).getType());
		}
		return null;
	}

	@Override
	public void onClick(View v) {
		if (adData != null && adData.get("content_type") != null) {
			String type = adData.get("content_type");
			if (type.equals("package")) {
				//游戏详情
				Intent intent= new Intent(getContext().getApplicationContext(), MainActivity.class);
				// CLEAR_TOP together with SINGLE_TOP makes this back intent, when started, reuse
				// an existing MainActivity instead of stacking a new one.
				intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
				Intent i = new Intent(context, GameDetailActivity.class);
				i.putExtra("appId", adData.get("object_id"));
				i.putExtra("title", adData.get("title"));
				i.putExtra("forum_area_url", adData.get("page_url"));
				i.putExtra("backIntent", intent);
				context.startActivity(i);
			} else if (type.equals("guild")) {
				//工会详情
				Intent intent= new Intent(getContext().getApplicationContext(), MainActivity.class);
				intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
				Intent i = new Intent();
				i.putExtra("guildId", adData.get("object_id"));
				i.putExtra("backIntent", intent);
				i.setClass(context, GuildIndexActivity.class);
				context.startActivity(i);
			} else if (type.equals("link")) {
				//跳转浏览器
				Intent intent= new Intent(getContext().getApplicationContext(), MainActivity.class);
				intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
				Intent i = new Intent(getContext(), BrowserActivity.class);
				i.putExtra("httpUrl", adData.get("page_url"));
				i.putExtra("title", adData.get("title"));
				i.putExtra("backIntent", intent);
				context.startActivity(i);
			} else {
				// Any other content_type starts nothing and skips the callback below.
				return;
			}
			// Reached only after one of the three known types started an activity.
			if(callBack != null){
				callBack.onAdClicked();
			}
		}

	}

	@Override
	protected void onFinishInflate() {
		super.onFinishInflate();
		adImage = (ImageView) findViewById(R.id.ad_image);
		// Reads the ad saved on an earlier launch; the fetch started below affects only later
		// inflations.
		adData = getStoredAdData();
		if (adData != null) {
			String startString = adData.get("publish_date");
			String endString = adData.get("expiry_date");
			// The dates are seconds and are compared against milliseconds after multiplying by
			// 1000. A missing start counts as 0, i.e. already started. A missing end uses
			// Long.MAX_VALUE/1000, so the multiplication cannot overflow. Example: publish_date
			// 1,700,000,000 shows once the clock passes 1,700,000,000,000 ms. An empty or
			// non-numeric value hides the ad, and loadAd below still replaces the stored one.
			long startLong;
			long endLong;
			try {
				startLong = startString == null ? 0 : Long
						.parseLong(startString);
				endLong = endString == null ? (Long.MAX_VALUE / 1000) : Long
						.parseLong(endString);
			} catch (NumberFormatException e) {
				startLong = 0;
				endLong = 0;
			}
			long systemLong = System.currentTimeMillis();
			// Outside the window the visibility is not changed here, so it stays as set in the
			// layout.
			if (systemLong > startLong * 1000 && systemLong < endLong * 1000) {
				// 当前时间处于发布时间和结束时间的中间时显示广告图
				setVisibility(View.VISIBLE);
				ImageLoader imageLoader = new ImageLoader(
						adData.get("cover"), adImage);
				imageLoader.load();
				setOnClickListener(this);
			}
		}
		// Called whether or not an ad was shown, so the stored data is refreshed on every
		// inflation.
		loadAd();
	}
	
	/**
	 * Optional; when it is null, a click only starts the target activity.
	 */
	private OnAdClickListener callBack;
	
	public void setLoadingAdViewCallBack(OnAdClickListener listener){
		callBack = listener;
	}
}
