/*
 * Opens ChattingActivity for the tapped conversation, passing the row's session id, contact name
 * and icon under the same extra keys that ImHelper.startChat uses.
 */
package com.garnorio.gameUnion.message.conversation;

import android.content.Intent;
import android.database.Cursor;
import android.view.View;
import android.widget.AdapterView;

import com.garnorio.gameUnion.im.ui.chatting.ChattingActivity;

class ItemClickListener implements AdapterView.OnItemClickListener {
	
	final MsgIndexFragment fragment;
	
	ItemClickListener(MsgIndexFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		// List positions include the header view, so subtracting it gives the cursor row; with one
		// header, position 1 reads row 0.
		Cursor cursor = (Cursor) fragment.adapter.getItem(position-fragment.listView.getHeaderViewsCount());
		Intent intent = new Intent(fragment.getActivity(), ChattingActivity.class);
		intent.putExtra("recipients", cursor.getString(4));
		intent.putExtra("contact_user", cursor.getString(6));
		intent.putExtra("to_user_icon", cursor.getString(7));
		fragment.getActivity().startActivity(intent);
	}
}
