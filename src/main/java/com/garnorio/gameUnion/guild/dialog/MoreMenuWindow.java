/*
 * A focusable popup menu built in code from a string-array resource. setMenu turns each entry into
 * a clickable row, measures the content height and stores the listener. A tap reports the row's
 * title and index, then closes the popup. showAsDropDown uses the stored height to open above the
 * anchor when the menu would pass the bottom of the screen, so setMenu must run before the menu is
 * shown.
 */
package com.garnorio.gameUnion.guild.dialog;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.view.Gravity;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.LinearLayout.LayoutParams;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.garnorio.gameUnion.R;
import com.garnorio.gameUnion.util.AppUtils;

public class MoreMenuWindow extends PopupWindow implements OnClickListener {

	private Context context;

	private int contentHeight;

	private MenuItemListener callback;

	public MoreMenuWindow(Context context) {
		super(context);
		this.context = context;
		setBackgroundDrawable(new BitmapDrawable());
		setOutsideTouchable(false);
		setFocusable(true);
		setWidth(ViewGroup.LayoutParams.WRAP_CONTENT);
		setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
	}

	/**
	 * @param menuItems
	 *            菜单项，可写作"图标资源名~标题"
	 */
	private View createMenuView(String[] menuItems) {
		// Each entry is split on "~": with two or more parts, part 0 names a drawable and part 1
		// is the title; otherwise the whole entry is the title. "ic_share~Share" gives an icon row
		// titled "Share". Rows are 135×40dp, and a 0.5dp divider goes before every row except the
		// first.
		LinearLayout layout = new LinearLayout(context);
		FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.WRAP_CONTENT,
				FrameLayout.LayoutParams.WRAP_CONTENT);
		layout.setLayoutParams(params);
		layout.setOrientation(LinearLayout.VERTICAL);
		layout.setBackgroundResource(R.drawable.right_more_menu_bg);
		int width = AppUtils.dip2px(context, 135);
		int height = AppUtils.dip2px(context, 40);
		int padding = AppUtils.dip2px(context, 8);
		int dividerHeight = AppUtils.dip2px(context, 0.5f);
		int compoundPadding = AppUtils.dip2px(context, 5);

		for (int i = 0; i < menuItems.length; i++) {
			if (i != 0) {
				TextView divider = new TextView(context);
				LayoutParams lineParams = new LayoutParams(
						LayoutParams.MATCH_PARENT, dividerHeight);
				divider.setLayoutParams(lineParams);
				divider.setBackgroundColor(0xFFC8C8C8);
				layout.addView(divider);
			}

			String[] iconAndTitle = menuItems[i].split("~");
			TextView textView = new TextView(context);
			LayoutParams itemParams = new LayoutParams(width, height);
			textView.setLayoutParams(itemParams);
			textView.setGravity(Gravity.CENTER_VERTICAL);
			textView.setTextSize(16);
			textView.setPadding(padding, 0, padding, 0);
			textView.setText(iconAndTitle[iconAndTitle.length > 1 ? 1 : 0]);
			if (iconAndTitle.length > 1) {
				Resources resource = context.getResources();
				// The drawable is found by name in the app's own package. Bounds are set to its
				// minimum size because setCompoundDrawables, unlike the WithIntrinsicBounds
				// variant, uses the bounds already on the drawable.
				final Drawable drawable = resource.getDrawable(resource
						.getIdentifier(iconAndTitle[0], "drawable",
								context.getPackageName()));
				if (drawable != null) {
					drawable.setBounds(0, 0, drawable.getMinimumWidth(),
							drawable.getMinimumHeight());
					textView.setCompoundDrawables(drawable, null, null, null);
					textView.setCompoundDrawablePadding(compoundPadding);
				}
			}
			textView.setBackgroundResource(R.drawable.default_pressed_btn);
			layout.addView(textView);
			textView.setOnClickListener(this);
			// The row index is stored as a string tag and parsed back in onClick; the third row
			// carries "2".
			textView.setTag("" + i);
		}
		return layout;
	}

	public void setMenu(int resId, MenuItemListener callback) {
		String[] menuItems = context.getResources().getStringArray(resId);
		View view = createMenuView(menuItems);
		setContentView(view);
		// Zero specs are UNSPECIFIED, so the view reports its natural height, which showAsDropDown
		// later needs.
		view.measure(0, 0);
		contentHeight = view.getMeasuredHeight();
		this.callback = callback;
	}

	@Override
	public void onClick(View view) {
		// With no listener set, a tap still closes the menu.
		if (callback != null) {
			TextView textView = (TextView) view;
			String menuTitle = textView.getText().toString();
			callback.onMenuItemClick(menuTitle,
					Integer.parseInt(view.getTag().toString()));
		}
		dismiss();
	}

	@Override
	public void showAsDropDown(View anchor) {
		int[] locationArray = new int[2];
		anchor.getLocationInWindow(locationArray);
		WindowManager manager = (WindowManager) anchor.getContext()
				.getSystemService(Context.WINDOW_SERVICE);
		@SuppressWarnings("deprecation")
		int screenHeight = manager.getDefaultDisplay().getHeight();
		int anchorHeight = anchor.getHeight();
		// Compares where the menu's bottom would fall below the anchor with the screen height.
		// With screen 1920, anchor top 1700, anchor height 100 and menu 300: 1700+300+100 = 2100 >
		// 1920. The offset −400 then moves the menu from 1800 up to 1400, so it ends at the
		// anchor's top.
		int yoff = locationArray[1] + contentHeight;
		if (yoff + anchorHeight > screenHeight) {
			super.showAsDropDown(anchor, 0, -contentHeight - anchor.getHeight());
		} else {
			super.showAsDropDown(anchor);
		}
	}

}
