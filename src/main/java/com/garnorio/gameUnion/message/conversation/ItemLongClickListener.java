/*
 * On a long press, shows a bare list dialog of the msg_del_long_dialog entries and hands the
 * choice to DeleteClickListener with the pressed list position.
 */
package com.garnorio.gameUnion.message.conversation;

import android.view.View;
import android.widget.AdapterView;

import com.garnorio.gameUnion.R;
import com.garnorio.gameUnion.b.ListDialog;

class ItemLongClickListener implements AdapterView.OnItemLongClickListener {
	
	final MsgIndexFragment fragment;
	
	ItemLongClickListener(MsgIndexFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public boolean onItemLongClick(AdapterView<?> parent, View view, final int position, long id) {
		final ListDialog dialog = new ListDialog(fragment.getActivity());
		String [] items = fragment.getActivity().getResources().getStringArray(R.array.msg_del_long_dialog);
		dialog.setItems(items);
		// The title, bottom bar and check icons are hidden, which leaves only the item list.
		dialog.hideTitle();
		dialog.hideBottom();
		dialog.setNoCheckIcon();
		// The raw list position is passed on, and DeleteClickListener removes the header offset.
		dialog.setItemClickListener(new DeleteClickListener(this,dialog,position));
		dialog.show();
		// Returning true consumes the long press, so the row's click does not also open the chat.
		return true;
	}
    
}
