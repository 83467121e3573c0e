/*
 * Runs when an item in the long-press dialog is chosen: if its value is "b", it deletes the
 * pressed row's conversation by its session id, column 4. The dialog is then closed in every case.
 */
package com.garnorio.gameUnion.message.conversation;

import android.database.Cursor;
import android.view.View;

import com.garnorio.gameUnion.b.ListDialog;
import com.garnorio.gameUnion.message.ImHelper;

class DeleteClickListener implements View.OnClickListener {
	
	final ItemLongClickListener listener;
	final ListDialog dialog;
	final int position;
	
	DeleteClickListener(ItemLongClickListener listener, ListDialog dialog, int position) {
		this.listener = listener;
		this.dialog = dialog;
		this.position = position;
	}

	@Override
	public void onClick(View v) {
		if(dialog.getSelectedValue().equals("b")){
			// Subtracting the header count turns the list position into a cursor row.
			Cursor cursor = (Cursor) listener.fragment.adapter.getItem(position-listener.fragment.listView.getHeaderViewsCount());
			ImHelper.getInstance().deleteMessages(cursor.getString(4));
		}
		dialog.dismiss();
	}
}
