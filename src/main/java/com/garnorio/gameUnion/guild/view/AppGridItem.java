/*
 * Read-only row of app cells that shows the first four apps of a list, one per child view, and
 * hides the rest. onFinishInflate collects each child's icon and title views so that setData can
 * fill them by index, so it must run first.
 */
package com.garnorio.gameUnion.guild.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.garnorio.gameUnion.R;
import com.garnorio.gameUnion.c.ImageLoader;
import com.garnorio.gameUnion.guild.vo.AppInfo;

import java.util.ArrayList;

public class AppGridItem extends LinearLayout {

	private ImageView[] icons;
	private TextView[] titles;

	public AppGridItem(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	@Override
	protected void onFinishInflate() {
		super.onFinishInflate();
		int childrenCount = getChildCount();
		icons = new ImageView[childrenCount];
		titles = new TextView[childrenCount];

		for (int i = 0; i < childrenCount; i++) {
			View child = getChildAt(i);

			icons[i] = (ImageView) child.findViewById(R.id.app_icon);
			titles[i] = (TextView) child.findViewById(R.id.app_name);

		}

	}

	public void setData(ArrayList<AppInfo> apps) {

		if (apps == null)
			return;
		AppInfo app;
		int appsLength = apps.size();
		// The count is fixed at 4, not taken from the children, so the layout must have at least
		// four children for this loop.
		int childrenCount = 4;
		for (int i = 0; i < childrenCount; i++) {
			if (i >= appsLength) {
				// Cells past the end of the list are made INVISIBLE, which keeps their space so
				// the row does not shift.
				app = null;
			} else {
				app = apps.get(i);
			}

			if (app != null) {
				getChildAt(i).setVisibility(View.VISIBLE);

				// A null or empty icon leaves whatever image the cell already had.
				if (app.icon != null && !app.icon.equals("")) {
					new ImageLoader(app.icon, icons[i]).loadDefault();
				}

				titles[i].setText(app.title);
			} else {
				getChildAt(i).setVisibility(View.INVISIBLE);

			}
		}
	}
}
