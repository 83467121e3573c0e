/*
 * Binds the message rows from IMessageSqlManager.getMessageCursor to list items: column 1
 * (direction) picks the layout and row type, column 2 gives the time and column 3 the text. It
 * starts with no cursor, and ChattingActivity supplies one through changeCursor.
 */
package com.garnorio.gameUnion.im.ui.chatting;

import android.content.Context;
import android.database.Cursor;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CursorAdapter;
import android.widget.TextView;

import com.garnorio.gameUnion.R;
import com.garnorio.gameUnion.im.common.utils.DateUtil;
import com.synelix.sdk.im.ECMessage;

/**
 * 聊天记录：收到的用 chatting_item_from，发出的用 chatting_item_to
 */
class ChattingListAdapter extends CursorAdapter {

	ChattingListAdapter(Context context) {
		super(context, null, 0);
	}

	private static boolean isSend(Cursor cursor) {
		return cursor.getInt(1) == ECMessage.Direction.SEND.ordinal();
	}

	@Override
	public int getViewTypeCount() {
		// Two view types keep recycled rows from mixing layouts. getItemViewType and newView must
		// agree: 1 for sent messages, 0 for received ones.
		return 2;
	}

	@Override
	public int getItemViewType(int position) {
		return isSend((Cursor) getItem(position)) ? 1 : 0;
	}

	@Override
	public View newView(Context context, Cursor cursor, ViewGroup parent) {
		int layout = isSend(cursor) ? R.layout.chatting_item_to : R.layout.chatting_item_from;
		return LayoutInflater.from(context).inflate(layout, parent, false);
	}

	@Override
	public void bindView(View view, Context context, Cursor cursor) {
		((TextView) view.findViewById(R.id.chatting_time_tv)).setText(DateUtil.getDateString(cursor.getLong(2), 3));
		((TextView) view.findViewById(R.id.chatting_content_itv)).setText(cursor.getString(3));
	}
}
