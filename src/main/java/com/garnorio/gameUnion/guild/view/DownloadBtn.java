/*
 * Button that either launches an installed app or queues its APK download, depending on whether
 * the package was installed when setData last ran. The choice is stored as the view's tag, and
 * onClick reads it.
 */
package com.garnorio.gameUnion.guild.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.Button;

import com.garnorio.gameUnion.R;
import com.garnorio.gameUnion.guild.action.GuildActions;
import com.garnorio.gameUnion.guild.vo.AppInfo;
import com.garnorio.gameUnion.util.AppUtils;

public class DownloadBtn extends Button implements View.OnClickListener {

	private AppInfo appInfo;

	public DownloadBtn(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	@Override
	public void onClick(View v) {
		// Clicks are only handled after setData with a non-null app, because the listener is set
		// there. The tag reflects the install state at that call, not at the time of the click.
		String tag = (String) v.getTag();
		if (tag.equals("open")) {
			AppUtils.launchApp(getContext(), appInfo.package_name);
		} else {
			GuildActions.downloadApk(appInfo.download, appInfo.title,
					appInfo.summary);
		}

	}

	public void setData(AppInfo appInfo) {
		this.appInfo = appInfo;

		if (this.appInfo != null) {
			// Sets label, style, background and tag together, so the look always matches what a
			// click will do.
			if (AppUtils.isInstalled(getContext(), appInfo.package_name)) {
				setText(R.string.run_game);
				setTag("open");
				setTextAppearance(getContext(), R.style.orange_btn_style);
				setBackgroundResource(R.drawable.orange_btn);

			} else {
				setText(R.string.immediately_download);
				setTag("download");
				setTextAppearance(getContext(), R.style.blue_btn_style);
				setBackgroundResource(R.drawable.blue_btn);
			}
			setOnClickListener(this);

		}

	}

}
