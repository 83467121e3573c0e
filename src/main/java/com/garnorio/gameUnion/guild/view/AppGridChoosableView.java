/*
 * A row of app cells, one per inflated child, in which the user toggles a selection mark on each
 * app. onFinishInflate must run before bindData, since it fills the per-cell view arrays and tags
 * each child with its index. The selection limit and count come from a ViewSelectionListener,
 * which is the hosting context when that context implements the interface. Without such a
 * listener, cells still display, but clicks do nothing and marks are not restored.
 */
package com.garnorio.gameUnion.guild.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.garnorio.component.DataItem;
import com.garnorio.component.DataListAdapter;
import com.garnorio.gameUnion.R;
import com.garnorio.gameUnion.c.ImageLoader;
import com.garnorio.gameUnion.guild.vo.AppInfo;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

public class AppGridChoosableView extends LinearLayout implements
		View.OnClickListener, DataItem {
	private ImageView[] icons;
	private ImageView[] choosableMarks;
	private TextView[] titles;

	private ArrayList<AppInfo> apps;

	private ViewSelectionListener listener;

	public AppGridChoosableView(Context context, AttributeSet attrs) {
		super(context, attrs);

	}

	@Override
	public void bindData(Object o, int position,
			DataListAdapter<?> adapter) {
		if (o == null)
			return;

		// The list must not have more items than the row has children, because index i is used
		// directly on the children and the arrays.
		apps = (ArrayList<AppInfo>) o;
		AppInfo app;
		for (int i = 0; i < apps.size(); i++) {
			app = apps.get(i);
			getChildAt(i).setVisibility(View.VISIBLE);
			if (app.icon != null && !app.icon.equals("")) {
				new ImageLoader(app.icon, icons[i]).loadDefault();
			}
			titles[i].setText(app.title);

			if (listener != null) {
				// The listener is asked about selection by icon URL, not by app id.
				choosableMarks[i].setSelected(listener.isSelected(app.icon));
			}
			choosableMarks[i].setVisibility(View.VISIBLE);
			icons[i].setVisibility(View.VISIBLE);
		}
		// 多余的格子隐藏，不可点击
		for (int i = apps.size(); i < getChildCount(); i++) {
			getChildAt(i).setVisibility(View.INVISIBLE);
		}
	}

	@Override
	public void onClick(View v) {
		if (listener != null) {
			// nums[0] 为可选上限，nums[1] 为当前已选数量
			int[] nums = listener.getSelectCounts();

			// The index comes from the tag that onFinishInflate set on each child.
			int index = Integer.valueOf(v.getTag().toString());
			if (choosableMarks[index].isSelected()) {
				// Deselecting always succeeds, while selecting needs nums[1] below nums[0]. For
				// example, with a limit of 3 and 3 already selected, a fourth tap shows the limit
				// toast and changes no mark.
				nums[1]--;
				choosableMarks[index].setSelected(false);
			} else if (nums[1] < nums[0]) {
				nums[1]++;
				choosableMarks[index].setSelected(true);
			} else {
				Toast.makeText(
						getContext(),
						getResources().getString(R.string.select_max_count,
								nums[0]), Toast.LENGTH_SHORT).show();
			}
			// This holds whenever nums[1] is at most nums[0], including the case where the limit
			// toast was shown. In that case the listener receives false for the cell that stayed
			// unselected.
			if (nums[0] >= nums[1]) {
				Map<String, String> params = new HashMap<String, String>();
				AppInfo app = apps.get(index);
				params.put("imgUrl", app.icon);
				params.put("appName", app.title);
				params.put("id", app.id + "");
				listener.onSelectChanged(choosableMarks[index].isSelected(),
						params);
			}

		}

	}

	@Override
	protected void onFinishInflate() {
		super.onFinishInflate();
		int childrenCount = getChildCount();
		icons = new ImageView[childrenCount];
		titles = new TextView[childrenCount];
		choosableMarks = new ImageView[childrenCount];
		for (int i = 0; i < childrenCount; i++) {
			View child = getChildAt(i);
			icons[i] = (ImageView) child.findViewById(R.id.app_icon);
			choosableMarks[i] = (ImageView) child.findViewById(R.id.choosable);
			titles[i] = (TextView) child.findViewById(R.id.app_name);

			child.setTag("" + i);
			child.setOnClickListener(this);
		}

		if (getContext() instanceof ViewSelectionListener) {
			listener = (ViewSelectionListener) getContext();

		}

	}
}
