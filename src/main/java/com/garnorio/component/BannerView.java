/*
 * Shows one ad image at a time and steps to the next every four seconds. The view posts itself as
 * a Runnable; setDatas restarts the cycle at the first ad, and attach and detach from the window
 * start and stop the timer. A click handler reads getCurrentPosition to find which ad is on
 * screen. Subclasses supply the image loading.
 */
package com.garnorio.component;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.garnorio.component.vo.AdVo;

import java.util.ArrayList;

/**
 * 广告轮播：每隔几秒换下一张；点击时由getCurrentPosition得知当前是哪一张
 */
public class BannerView extends FrameLayout implements Runnable {
	/**
	 * Milliseconds between image changes.
	 */
	private static final long INTERVAL = 4000;
	private final ImageView imageView;
	private ArrayList<AdVo> datas;
	/**
	 * Index into datas of the ad now shown; it is reset to 0 by setDatas.
	 */
	private int currentPosition;

	public BannerView(Context context, AttributeSet attrs) {
		super(context, attrs);
		imageView = new ImageView(context);
		imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
		addView(imageView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
	}

	public void setDatas(ArrayList<AdVo> datas) {
		this.datas = datas;
		currentPosition = 0;
		// Clears any pending step first, so a new list never runs two timers at once.
		removeCallbacks(this);
		if (datas != null && !datas.isEmpty()) {
			loadImage(imageView, datas.get(0).cover);
			// A single ad stays put; the timer runs only for two or more.
			if (datas.size() > 1) {
				postDelayed(this, INTERVAL);
			}
		}
	}

	public int getCurrentPosition() {
		return currentPosition;
	}

	/** 显示一张广告图，子类决定怎么加载 */
	public void loadImage(ImageView imageView, String url) {
	}

	@Override
	public void run() {
		// Wraps around: with 3 ads, position 2 goes to (2+1)%3 = 0.
		currentPosition = (currentPosition + 1) % datas.size();
		loadImage(imageView, datas.get(currentPosition).cover);
		postDelayed(this, INTERVAL);
	}

	@Override
	protected void onAttachedToWindow() {
		super.onAttachedToWindow();
		if (datas != null && datas.size() > 1) {
			removeCallbacks(this);
			// Removing before posting keeps one pending step after a reattach.
			postDelayed(this, INTERVAL);
		}
	}

	@Override
	protected void onDetachedFromWindow() {
		// Stops the cycle while the view is off screen.
		removeCallbacks(this);
		super.onDetachedFromWindow();
	}
}
