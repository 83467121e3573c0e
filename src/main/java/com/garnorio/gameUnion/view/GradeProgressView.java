/*
 * Horizontal bar that grows a child view to a percentage of its inner width.
 */
package com.garnorio.gameUnion.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;

import com.garnorio.gameUnion.R;
import com.garnorio.gameUnion.util.AppUtils;

/**
 * 等级特效进度
 * 
 */
public class GradeProgressView extends LinearLayout {
	private View progressFill;

	public GradeProgressView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	@Override
	protected void onFinishInflate() {
		super.onFinishInflate();
		// The fill view is added after inflation with zero width and a fixed 4dp height, so the
		// bar starts empty.
		progressFill = new View(getContext());
		LinearLayout.LayoutParams progressFillParams = new LinearLayout.LayoutParams(
				0, AppUtils.dip2px(getContext(), 4.0F));
		progressFill.setLayoutParams(progressFillParams);
		addView(progressFill);
		progressFill.setBackgroundResource(R.drawable.progress_in_bg);
	}

	public void setProgress(float progress) {
		int innerWidth = getWidth() - getPaddingLeft() - getPaddingRight();
		// progress is a percentage and is not clamped. Example: an inner width of 300 px and a
		// progress of 40 give 300*40/100 = 120 px. Before layout getWidth returns 0, so the fill
		// stays empty.
		int fillWidth = (int) (innerWidth * progress / 100);
		LinearLayout.LayoutParams progressFillParams = new LinearLayout.LayoutParams(
				fillWidth, AppUtils.dip2px(getContext(), 4.0F));
		progressFill.setLayoutParams(progressFillParams);
	}
}
