/*
 * Button for a guild gift bag whose label, style and click action follow the bag's take_status.
 * "untake" opens an application dialog; "took" copies the gift code and launches the game; any
 * other status shows a pending label and disables the button. setData must be called before clicks
 * do anything, since it stores the bag and attaches the listener.
 */
package com.garnorio.gameUnion.guild.view;

import android.annotation.SuppressLint;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.os.Build;
import android.util.AttributeSet;
import android.view.View;
import android.widget.Button;
import android.widget.Toast;

import com.garnorio.gameUnion.R;
import com.garnorio.gameUnion.guild.dialog.GiftbagApplyDialog;
import com.garnorio.gameUnion.guild.vo.GiftBagInfo;
import com.garnorio.gameUnion.user.action.UserActions;
import com.garnorio.gameUnion.util.AppUtils;

public class GiftBigBtn extends Button implements View.OnClickListener {
	private GiftBagInfo giftBag;

	public GiftBigBtn(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	// 拷贝到剪切板
	@SuppressLint("NewApi")
	private void copyGiftCode() {
		// The code is copied only when UserActions.checkGiftInstalled returns true; otherwise the
		// click has no effect.
		if (UserActions.checkGiftInstalled(getContext(), giftBag)) {
			// HONEYCOMB (API 11) added the ClipData-based ClipboardManager; older devices use the
			// text-only android.text.ClipboardManager.
			if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB) {
				ClipboardManager cmb = (ClipboardManager) getContext()
						.getApplicationContext().getSystemService(
								Context.CLIPBOARD_SERVICE);
				// The clip label is empty; only the code text matters here.
				ClipData clip = ClipData.newPlainText("", giftBag.giftcard_code);
				cmb.setPrimaryClip(clip);
			} else {
				android.text.ClipboardManager cmb = (android.text.ClipboardManager) getContext()
						.getApplicationContext().getSystemService(
								Context.CLIPBOARD_SERVICE);
				cmb.setText(giftBag.giftcard_code);
			}
			Toast.makeText(
					getContext().getApplicationContext(),
					getResources().getString(R.string.get_tips,
							giftBag.giftcard_code), Toast.LENGTH_LONG)
					.show();

			// The game is launched after the code is on the clipboard and the toast is shown.
			AppUtils.launchApp(getContext().getApplicationContext(),
					giftBag.package_name);

		}
	}

	/**
	 * A page of "detail" picks the long labels, anything else the short ones. page and
	 * take_status must not be null.
	 */
	public void setData(String page, GiftBagInfo gift) {

		this.giftBag = gift;

		if (gift != null) {

			// The button is re-enabled on each call, because a previous pending status may have
			// disabled it.
			setEnabled(true);
			if (gift.take_status.equals("untake")) {
				setText(page.equals("detail") ? R.string.get_gift
						: R.string.get);
				setTextAppearance(getContext(), R.style.blue_btn_style);
				setBackgroundResource(R.drawable.blue_btn);
			} else if (gift.take_status.equals("took")) {
				setText(page.equals("detail") ? R.string.use_gift
						: R.string.use);
				setTextAppearance(getContext(), R.style.green_btn_style);
				setBackgroundResource(R.drawable.green_btn);

			} else {
				setText(page.equals("detail") ? R.string.gift_get_tips1
						: R.string.audit_ing);
				// The listener is still attached below, but a disabled button receives no clicks.
				setEnabled(false);
			}
			setOnClickListener(this);

		}

	}

	@Override
	public void onClick(View v) {

		if (giftBag != null) {
			// Uses the same status strings as setData; any other status is ignored here.
			if (giftBag.take_status.equals("untake")) {
				GiftbagApplyDialog dialog = new GiftbagApplyDialog(
						getContext(), giftBag.guild_giftbag_id + "");
				dialog.show();

			} else if (giftBag.take_status.equals("took")) {
				copyGiftCode();
			}
		}

	}

}
