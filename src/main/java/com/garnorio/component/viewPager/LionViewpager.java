/*
 * ViewPager that tells the selected page's fragment it was selected, 200 ms later, through
 * DelayedPageSelect. Its own PageChangeForwarder is the pager's real listener;
 * setOnPageChangeListener only stores the caller's listener for the forwarder to call.
 */
package com.garnorio.component.viewPager;

import android.content.Context;
import android.os.Handler;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;

/**
 * 自定义的ViewPager，页面选中后延时通知实现了PageSelectable的fragment
 */
public class LionViewpager extends ViewPager {
	ViewPager.OnPageChangeListener pageChangeListener;

	public LionViewpager(Context context, AttributeSet attrs) {
		super(context, attrs);
		// Calls super because this class's override only stores the listener and would not
		// register the forwarder.
		super.setOnPageChangeListener(new PageChangeForwarder(this));
	}

	public void notifyPageSelected(int position) {
		// A Handler built here is bound to the calling thread's looper, so this must run on a
		// thread with one, normally the main thread.
		Handler handler = new Handler();
		handler.postDelayed(new DelayedPageSelect(this, position), 200);
	}

	// A new page is notified by the forwarder's onPageSelected; only the current page set again is
	// notified here.
	@Override
	public void setCurrentItem(int item) {
		int current = getCurrentItem();
		super.setCurrentItem(item);
		if (item == current) {
			notifyPageSelected(item);
		}
	}

	@Override
	public void setCurrentItem(int item, boolean smoothScroll) {
		int current = getCurrentItem();
		super.setCurrentItem(item, smoothScroll);
		if (item == current) {
			notifyPageSelected(item);
		}
	}

	@Override
	public void setOnPageChangeListener(OnPageChangeListener listener) {
		this.pageChangeListener = listener;
	}
}
