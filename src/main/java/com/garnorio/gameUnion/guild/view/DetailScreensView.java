/*
 * Horizontally scrolling strip of screenshot previews. setDatas builds a new horizontal
 * LinearLayout with one fixed-size ImageView for each screenshot that has a preview URL, then
 * swaps that layout in as the scroll view's child. Tapping any image opens BigPicLookActivity with
 * the large URLs of every screenshot in the list, not just the one tapped.
 */
package com.garnorio.gameUnion.guild.view;

import android.content.Context;
import android.content.Intent;
import android.util.AttributeSet;
import android.util.DisplayMetrics;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.garnorio.gameUnion.c.ImageLoader;
import com.garnorio.gameUnion.guild.app.BigPicLookActivity;
import com.garnorio.gameUnion.guild.vo.ScreenshotVo;
import com.garnorio.gameUnion.util.AppUtils;

import java.util.ArrayList;
import java.util.Iterator;

public class DetailScreensView extends HorizontalScrollView implements
		View.OnClickListener {

	private ArrayList<ScreenshotVo> datas;

	public DetailScreensView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	private ImageView createScreenshotView(int width, int height) {
		ImageView imageView = new ImageView(getContext());
		LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(width, height);
		// Each image has a 6dp right margin; together with the container's 6dp left padding, this
		// gives the three gaps used in the width formula of setDatas.
		params.setMargins(0, 0, AppUtils.dip2px(getContext(), 6), 0);
		imageView.setLayoutParams(params);
		imageView.setScaleType(ImageView.ScaleType.FIT_XY);
		imageView.setOnClickListener(this);
		return imageView;
	}

	/**
	 * 创建中间的水平容器
	 */
	private LinearLayout getLinearLayout() {
		LinearLayout layout = new LinearLayout(getContext());
		FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(
				LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT);
		layout.setLayoutParams(params);
		layout.setPadding(AppUtils.dip2px(getContext(), 6), 0, 0, 0);

		return layout;
	}

	@Override
	public void onClick(View v) {
		if (datas == null)
			return;
		// The array is built from the whole list, including screenshots skipped in setDatas for
		// lacking a preview, so it can hold entries that no image on screen stands for.
		String[] picPaths = new String[datas.size()];
		for (int i = 0, j = datas.size(); i < j; i++) {

			picPaths[i] = (datas.get(i).large);
		}
		if (picPaths != null && picPaths.length > 0) {
			Intent intent = new Intent(getContext(), BigPicLookActivity.class);
			intent.putExtra("picPaths", picPaths);
			getContext().startActivity(intent);
		}

	}

	/**
	 * datas is stored even when null, and a null list makes later clicks do nothing. Each
	 * non-empty call replaces the scroll view's container.
	 */
	public void setDatas(ArrayList<ScreenshotVo> list) {

		this.datas = list;
		if (list == null)
			return;
		int length = list.size();
		// Null and empty lists return before removeAllViews, so the images already shown stay on
		// screen.
		if (length <= 0)
			return;

		LinearLayout linearLayout = getLinearLayout();

		DisplayMetrics metrics = getContext().getResources()
				.getDisplayMetrics();
		int margin = AppUtils.dip2px(getContext(), 6);

		// Two images fit across the screen. For example, a 1080px width with a 6dp margin of 18px
		// gives (1080 - 54) / 2 = 513px per image.
		int screenWidth = (metrics.widthPixels - margin * 3) / 2;
		// The height is about 5/3 of the width: 513 * 1.6667 truncates to 855px.
		int height = (int) (screenWidth * 1.6667);

		ImageView screenshot;
		ScreenshotVo data;
		Iterator<ScreenshotVo> it = list.iterator();
		while (it.hasNext()) {
			data = it.next();
			if (data.preview != null && !data.preview.equals("")) {
				screenshot = createScreenshotView(screenWidth, height);
				linearLayout.addView(screenshot);
				new ImageLoader(data.preview, screenshot).loadPlain();
			}

		}

		// Old views are removed first so the scroll view keeps a single child, which a
		// HorizontalScrollView requires.
		removeAllViews();
		addView(linearLayout, new FrameLayout.LayoutParams(
				LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT));

	}
}
