/*
 * Renders one friend row in a multi-select delete list and keeps the hosting
 * DeleteFriendActivity's selection count in step with it. bindData copies the name, avatar and
 * isDel mark from a UserInfo into the child views found in onFinishInflate. onClick toggles isDel
 * and updates the activity's delete-all box, then setNum rewrites the "selected/total" text. The
 * context must be a DeleteFriendActivity, and onFinishInflate must run before bindData.
 */
package com.garnorio.gameUnion.user.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.garnorio.component.DataItem;
import com.garnorio.component.DataListAdapter;
import com.garnorio.gameUnion.R;
import com.garnorio.gameUnion.c.ImageLoader;
import com.garnorio.gameUnion.user.app.DeleteFriendActivity;
import com.garnorio.gameUnion.user.vo.UserInfo;

public class DeleteFriendListItemView extends RelativeLayout implements OnClickListener, DataItem {

	private ImageView deleteView;
	private ImageView iconView;
	private TextView nameView;
	private UserInfo userInfo;
	private DataListAdapter<?> dataAdapter;
	private Context context;
	public DeleteFriendListItemView(Context context, AttributeSet attrs) {
		super(context, attrs);
		this.context = context;
	}

	@Override
	public void bindData(Object data, int position, DataListAdapter<?> adapter) {
		if(data != null) {
			dataAdapter  = adapter;
			userInfo = (UserInfo) data;
			nameView.setText(userInfo.display_name);
			// Any sex value other than "male", including null, marks the name as selected.
			nameView.setSelected(userInfo.sex == null || !userInfo.sex.equals("male"));
			if(userInfo.icon != null && !userInfo.icon.equals("")) {		
				new ImageLoader(userInfo.icon, iconView).loadPlain();
			}else{
				iconView.setImageResource(R.drawable.default_user_icon);
			}
			// isDel lives on the data object, so a recycled row shows the mark of the item it now
			// holds.
			deleteView.setSelected(userInfo.isDel == true);

			// selectable is a one-shot reset flag: the first row bound after it is set clears the
			// count to "0/total" and lowers the flag, so later binds leave the count alone.
			if(((DeleteFriendActivity)context).selectable){
				((DeleteFriendActivity)context).selectable = false;
				((DeleteFriendActivity)context).selectedCount = 0;
				((DeleteFriendActivity)context).setCountText("0/"+ adapter.getCount());
			}
		}
	}
	private void setNum(boolean add){
		((DeleteFriendActivity)context).setCountText(""+ (add ? ++((DeleteFriendActivity)context).selectedCount :(((DeleteFriendActivity)context).selectedCount >0?--((DeleteFriendActivity)context).selectedCount :0) )+ "/" + dataAdapter.getCount());
	}

	@Override
	public void onClick(View view) {
		if(userInfo.isDel){
			deleteView.setSelected(false);
			userInfo.isDel = false;
			((DeleteFriendActivity)context).deleteAllView.setSelected(false);
			setNum(false);
		}else{
			deleteView.setSelected(true);
			userInfo.isDel = true;
			// the "delete all" box is selected once every item is marked
			boolean allMarked = true;
			for(Object item : dataAdapter.getDataList()){
				UserInfo friend = (UserInfo) item;
				allMarked = friend.isDel ? allMarked : false;
			}
			if(allMarked) ((DeleteFriendActivity)context).deleteAllView.setSelected(true);
			setNum(true);
		}
	}

	@Override
	protected void onFinishInflate() {
		super.onFinishInflate();
		deleteView = (ImageView)findViewById(R.id.friend_detele);
		iconView = (ImageView) findViewById(R.id.friend_icon);
		nameView = (TextView)findViewById(R.id.friend_name);
		deleteView.setOnClickListener(this);
		setOnClickListener(this);
	}


}
