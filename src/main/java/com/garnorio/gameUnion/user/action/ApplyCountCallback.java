/*
 * Shows the friend-request count on a badge TextView once the count request returns. A failed,
 * null or empty result leaves the view untouched.
 */
package com.garnorio.gameUnion.user.action;

import android.view.View;
import android.widget.TextView;

import com.garnorio.component.vo.ResultVo;
import com.garnorio.api.ResultListener;

/**
 * 新朋友总申请次数请求回调处理
 */
final class ApplyCountCallback implements ResultListener
{

	private final TextView countView;

	ApplyCountCallback(TextView countView)
	{
		this.countView = countView;
	}

	@Override
	public void onResult(Object result, int source)
	{
		if (result != null)
		{
			ResultVo<Integer> vo = (ResultVo<Integer>) result;
			if ((vo.isSuccess) && (vo.results != null))
			{
				countView.setText(vo.results + "");
				// A count of 0 or less hides the badge, and a count of 3 shows "3".
				countView.setVisibility(vo.results > 0 ? View.VISIBLE : View.GONE);
			}
		}
	}
}
