/*
 * Puts the recommended keyword string from a successful result into the TextView. A null result, a
 * failed result or null results leave the text unchanged.
 */
package com.garnorio.gameUnion.guild.action;

import android.widget.TextView;

import com.garnorio.api.ResultListener;
import com.garnorio.component.vo.ResultVo;

final class RecommendKeywordCallback implements ResultListener {
	final TextView textView;

	RecommendKeywordCallback(TextView textView) {
		this.textView = textView;
	}

	@Override
	public void onResult(Object result, int code) {
		if (result != null) {
			ResultVo<String> t = (ResultVo<String>) result;
			if (t.isSuccess) {
				if (t.results != null) {
					textView.setText(t.results);
				}

			}
		}
	}
}
