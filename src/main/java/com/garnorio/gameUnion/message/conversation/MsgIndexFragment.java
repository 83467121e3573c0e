package com.garnorio.gameUnion.message.conversation;

import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;

import com.garnorio.gameUnion.R;
import com.garnorio.gameUnion.fragment.BaseFragment;
import com.garnorio.gameUnion.im.core.SDKCoreHelper;
import com.garnorio.gameUnion.im.storage.IMessageSqlManager;
import com.garnorio.gameUnion.im.ui.manager.CCPAppManager;
import com.garnorio.gameUnion.util.AppUtils;

/**
 * 消息列表
 */
public class MsgIndexFragment extends BaseFragment {

    LayoutInflater inflater;
    ListView listView;
    ConversationAdapter adapter;
    private ConnectReceiver connectReceiver;
    private boolean needLoad = true;
    
    /**
     * This needs the adapter from onCreate and the list from onCreateView. If either is missing,
     * it does nothing.
     */
    private void bindAdapter() {
        if (adapter != null && listView != null) {
            listView.setAdapter(adapter);
            listView.setOnItemClickListener(new ItemClickListener(this));
            listView.setOnItemLongClickListener(new ItemLongClickListener(this));
        }
    }

	@Override
	public void lazyLoad() {
		// The list is bound and loaded only once per fragment; later lazyLoad calls do nothing.
		if(needLoad){
			needLoad = false;
			bindAdapter();
	        adapter.reloadCursor();
		}
	}

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        adapter = new ConversationAdapter(this);
        connectReceiver = new ConnectReceiver(this);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        this.inflater = inflater;
		listView =  (ListView) inflater.inflate(R.layout.msg_index_layout, container, false);
		listView.setDivider(new ColorDrawable(0xffc8c8c8));
		listView.setDividerHeight(AppUtils.dip2px(getActivity(), 0.5f));
		listView.setFooterDividersEnabled(false);
		listView.setPadding(AppUtils.dip2px(getActivity(), 8), 0, AppUtils.dip2px(getActivity(), 8), 0);
		// The system header takes list position 0, so row lookups subtract getHeaderViewsCount. It is
		// not selectable: a tap or long press on it would read cursor row -1.
		listView.addHeaderView(inflater.inflate(R.layout.msg_index_system_item, listView, false), null, false);
        return listView;
    }
    
    @Override
    public void onDestroy() {
        // Removes the observers that the adapter registered in its constructor. The message
        // observer is removed under the same isReady condition it was added under. Then the list's
        // cursor is closed.
        if (adapter != null) {
            SDKCoreHelper.getInstance().unRegisterConnectObservable(adapter);
            if (CCPAppManager.isReady()) {
                IMessageSqlManager.unregisterMsgObserver(adapter);
            }
            if (adapter.cursor != null) {
                adapter.cursor.close();
            }
        }
        // The receiver was registered on the activity in ConnectReceiver's constructor, so it is
        // unregistered there.
        if(connectReceiver!=null && getActivity()!=null){
            getActivity().unregisterReceiver(connectReceiver);
        }
        super.onDestroy();
    }

}
