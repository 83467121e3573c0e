/*
 * Shows one row in the user's gift-bag list, grouped by game under a header that appears only
 * where package_title changes from the row before. bindData fills the texts and enables the use
 * button only when take_status is "took". Tapping use copies the gift code to the clipboard, shows
 * it in a toast and launches the game's package. A tap elsewhere on the row opens the gift bag's
 * detail screen.
 */
package com.garnorio.gameUnion.user.view;

import android.annotation.SuppressLint;
import android.content.ClipData;
import android.content.Context;
import android.content.Intent;
import android.util.AttributeSet;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.garnorio.component.DataItem;
import com.garnorio.component.DataListAdapter;
import com.garnorio.gameUnion.R;
import com.garnorio.gameUnion.guild.app.GuildGifBagDetailActivity;
import com.garnorio.gameUnion.guild.vo.GiftBagInfo;
import com.garnorio.gameUnion.user.action.UserActions;
import com.garnorio.gameUnion.util.AppUtils;

public class MyGifBagListItemView extends RelativeLayout implements OnClickListener, DataItem {

	private Context context;
	private TextView titleView;
	private TextView descView;
	private TextView nameView;
	private Button useButton;
	private GiftBagInfo giftBag;
	public MyGifBagListItemView(Context context, AttributeSet attrs) {
		super(context, attrs);
		this.context = context;
	}
	
	@Override
	public void bindData(Object data, int position, DataListAdapter<?> adapter) {
		if(data != null) {
			giftBag = (GiftBagInfo) data;
			// Titles A, A, B show a header on rows 0 and 2 and hide it on row 1, which may be a
			// recycled row. The previous item's package_title must not be null.
			if(position == 0 || !((GiftBagInfo)adapter.getDataList().get(position-1)).package_title.equals(giftBag.package_title)){
				titleView.setVisibility(View.VISIBLE);
				titleView.setText(giftBag.package_title);
			}else{
				titleView.setVisibility(View.GONE);
			}
			descView.setText(giftBag.giftbag_summary);
			nameView.setText(giftBag.giftbag_name);
			// Any status other than "took" shows the audit_ing text with a disabled button;
			// take_status must not be null.
			if(giftBag.take_status.equals("took")){
				useButton.setText(getResources().getString(R.string.use));
				useButton.setEnabled(true);
				useButton.setTextAppearance(getContext(), R.style.green_btn_style);
				useButton.setBackgroundResource(R.drawable.green_btn);
			}
			else{
				useButton.setText(getResources().getString(R.string.audit_ing));
				useButton.setEnabled(false);
				useButton.setTextAppearance(getContext(), R.style.btn_disabled_style);
				useButton.setBackgroundResource(R.drawable.btn_disabled);
			}
		}
	}

	@SuppressLint("NewApi")
	@Override
	public void onClick(View view) {
		if(view.getId() == R.id.use){
			// The code is copied and the game launched only when checkGiftInstalled allows it.
			if(UserActions.checkGiftInstalled(context, giftBag)){
				// android.content.ClipboardManager with ClipData arrived in HONEYCOMB, and older
				// releases only have android.text.ClipboardManager.setText, so both paths put the
				// same code on the clipboard.
				if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.HONEYCOMB) {
					android.content.ClipboardManager cmb = (android.content.ClipboardManager) context.getApplicationContext()   
                            .getSystemService(Context.CLIPBOARD_SERVICE);   
					android.content.ClipData clipData = ClipData.newPlainText("", giftBag.giftcard_code);
					cmb.setPrimaryClip(clipData);
				} else {
					android.text.ClipboardManager cmb = (android.text.ClipboardManager) context.getApplicationContext()   
							.getSystemService(Context.CLIPBOARD_SERVICE);
					cmb.setText(giftBag.giftcard_code);
				}
				// get_tips is formatted with the gift code as its one argument. The application
				// context is used, so the toast does not depend on this view's activity.
				Toast.makeText(context.getApplicationContext(), context.getResources().getString(R.string.get_tips, new Object[]{giftBag.giftcard_code}), Toast.LENGTH_LONG).show();
				// The launch comes after the copy, so the code is already on the clipboard when
				// the game opens.
				AppUtils.launchApp(context.getApplicationContext(), giftBag.package_name);
			}
		}else{
			Intent intent = new Intent(getContext(), GuildGifBagDetailActivity.class);
			intent.putExtra("guild_giftbag_id", giftBag.guild_giftbag_id + "");
			getContext().startActivity(intent);
		}
	}

	@Override
	protected void onFinishInflate() {
		super.onFinishInflate();
		titleView = (TextView)findViewById(R.id.game_name);
		descView = (TextView)findViewById(R.id.gifbag_description);
		nameView = (TextView)findViewById(R.id.gifbag_name);
		useButton = (Button)findViewById(R.id.use);
		// The button and the row share one listener, and onClick separates them by the use id.
		useButton.setOnClickListener(this);
		setOnClickListener(this);
	}

}
