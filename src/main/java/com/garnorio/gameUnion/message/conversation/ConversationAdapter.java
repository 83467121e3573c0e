/*
 * Lists conversations from a cursor over ConversationSqlManager's conversation rows. Any message
 * change reloads the cursor. A successful connection registers the message observer that the
 * constructor skipped if the IM was not ready. ConnectReceiver also resets the cursor, and
 * MsgIndexFragment.onDestroy closes it.
 */
package com.garnorio.gameUnion.message.conversation;

import android.database.Cursor;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.garnorio.gameUnion.R;
import com.garnorio.gameUnion.c.ImageLoader;
import com.garnorio.gameUnion.im.common.utils.DateUtil;
import com.garnorio.gameUnion.im.core.SDKCoreHelper;
import com.garnorio.gameUnion.im.core.SDKCoreHelper.Connect;
import com.garnorio.gameUnion.im.core.SDKCoreHelper.OnConnectChange;
import com.garnorio.gameUnion.im.storage.ConversationSqlManager;
import com.garnorio.gameUnion.im.storage.IMessageSqlManager;
import com.garnorio.gameUnion.im.storage.OnMessageChange;
import com.garnorio.gameUnion.im.ui.manager.CCPAppManager;
import com.synelix.sdk.im.ECMessage.Type;

class ConversationAdapter extends BaseAdapter implements OnConnectChange, OnMessageChange {
	
	final MsgIndexFragment fragment;

	public ConversationAdapter(MsgIndexFragment fragment) {
		this.fragment = fragment;
        SDKCoreHelper.getInstance().registerConnectObservable(this);
        if(CCPAppManager.isReady()){
        	IMessageSqlManager.registerMsgObserver(this);
        }
	}

	protected final CharSequence formatDate(long date) {
        return DateUtil.getDateString(date, 3).trim();
    }

    /**
     * The old cursor is closed before it is replaced, so the previous query is released; then the
     * list redraws.
     */
    public void reloadCursor() {
		if (cursor != null) {
            cursor.close();
        }
		cursor = ConversationSqlManager.getConversationCursor();
        this.notifyDataSetChanged();
	}

	/**
	 * Null until the first reload and again after logout; getCount treats null as empty.
	 */
	public Cursor cursor;
	
	@Override
	public int getCount() {
		return cursor == null ? 0 : cursor.getCount();
	}

	@Override
	public Object getItem(int position) {
		// Moves the one shared cursor to the row and returns the cursor itself, so callers read
		// columns from it straight away and must not keep it across calls.
		cursor.moveToPosition(position);
		return cursor;
	}

	@Override
	public long getItemId(int position) {
		return 0;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		if(convertView == null){
			convertView = fragment.inflater.inflate(R.layout.msg_index_item, parent, false);
		}
		getItem(position);
		TextView master = (TextView) convertView.findViewById(R.id.msg_master);
		// Column indexes follow the conversation query: 6 is shown as the contact name, 3 as the
		// time, 5 as the text, 1 as the message type, 0 as the unread count and 7 as the icon URL.
		master.setText(cursor.getString(6));
		TextView date = (TextView) convertView.findViewById(R.id.msg_date);
		date.setText(formatDate(cursor.getLong(3)));
		TextView des = (TextView) convertView.findViewById(R.id.msg_des);
		String content = cursor.getString(5);
        int type = cursor.getInt(1);
        // Image, voice and file messages show a fixed label instead of their content.
        if(type==Type.IMAGE.ordinal()){
            des.setText(R.string.msg_img);
        }else if(type==Type.VOICE.ordinal()){
            des.setText(R.string.msg_voice);
        }else if(type== Type.FILE.ordinal()){
            des.setText(R.string.msg_file);
        }else{
        	des.setText(content);
        }
		TextView unread = (TextView) convertView.findViewById(R.id.msg_unread);
		int count = cursor.getInt(0);
		if(count > 0){
			// Counts above 99 show as "99", so 150 gives "99"; a count of 0 hides the badge but
			// keeps its space.
			String strCount = count>99?"99":String.valueOf(count);
			unread.setText(strCount);
			unread.setVisibility(View.VISIBLE);
		}else{
			unread.setVisibility(View.INVISIBLE);
		}
		//用来展示会话头像
		String to_user_icon = cursor.getString(7);
		if(to_user_icon!=null && to_user_icon.startsWith("http://")){
			new ImageLoader(to_user_icon, (ImageView) convertView.findViewById(R.id.user_icon)).loadDefault();
		}
		return convertView;
	}

	@Override
	public void onChanged(Connect status) {
		if(status == Connect.SUCCESS){
			if(CCPAppManager.isReady()){
				IMessageSqlManager.registerMsgObserver(this);
			}
		}
	}

	@Override
	public void onChanged(String change) {
		reloadCursor();
	}
}
