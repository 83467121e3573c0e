/*
 * Shows the picture paths passed in the launching intent under "picPaths" in a ViewPager, with a
 * row of dot indicators floating at the bottom centre. The pager and the dots are built only when
 * at least one path arrives. The adapter and the page-change listener both receive this activity.
 */
package com.garnorio.gameUnion.guild.app;

import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.view.Gravity;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.garnorio.gameUnion.R;
import com.garnorio.gameUnion.app.BaseActivity;
import com.garnorio.gameUnion.util.AppUtils;

public class BigPicLookActivity extends BaseActivity {

	private ViewPager viewPager;

	Drawable dotNormal, dotPressed;// 两种小点样式

	ImageView[] dots;// 小点
	
	String [] picPaths; //图片地址

	/**
	 * Builds one dot for each path, each drawn at first with the normal style; dots[i] holds the
	 * indicator for path i, so the array length equals the number of pictures.
	 */
	private LinearLayout createDots(String [] picPaths) {
		dotNormal = getResources().getDrawable(R.drawable.dot);
		dotPressed = getResources().getDrawable(R.drawable.dot_pressed);
		LinearLayout layout = new LinearLayout(this);
		ImageView image;
		dots = new ImageView[picPaths.length];
		for (int i = 0, len = picPaths.length; i < len; i++) {
			image = new ImageView(this);
			image.setImageDrawable(dotNormal);
			layout.addView(image);
			dots[i] = image;
		}
		layout.setPadding(0, 0, 0, AppUtils.dip2px(this, 10));
		return layout;
	}

	private void initPager() {
		viewPager.setAdapter(new BigPicPagerAdapter(this));
		viewPager.setOnPageChangeListener(new BigPicPageChangeListener(this));
		// The dot row is added with addContentView on top of the inflated layout, so it overlays
		// the pager; gravity puts it at the bottom centre, and createDots adds 10dp of bottom
		// padding to lift it off the edge.
		FrameLayout.LayoutParams params=new FrameLayout.LayoutParams(FrameLayout.LayoutParams.WRAP_CONTENT,FrameLayout.LayoutParams.WRAP_CONTENT);
		params.gravity=Gravity.BOTTOM|Gravity.CENTER_HORIZONTAL;
		this.addContentView(createDots(picPaths),params);
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.big_pic_look_layout);
		
		picPaths=this.getIntent().getStringArrayExtra("picPaths");

		viewPager = (ViewPager) findViewById(R.id.big_pic_viewpager);
		if (picPaths != null && picPaths.length > 0) {
			initPager();
		}
	}

}
