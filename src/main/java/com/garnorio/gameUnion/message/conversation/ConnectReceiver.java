/*
 * Registers itself on the fragment's activity in its constructor, for the IM logout action and the
 * package's ".inited" action, and updates the fragment's conversation list when either arrives.
 * MsgIndexFragment unregisters it in onDestroy.
 */
package com.garnorio.gameUnion.message.conversation;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;

class ConnectReceiver extends BroadcastReceiver{
    
    final MsgIndexFragment fragment;
    
	public ConnectReceiver(MsgIndexFragment fragment) {
		this.fragment = fragment;
		// The fragment must already be attached to an activity, because getActivity() is used
		// without a check.
		Activity act = fragment.getActivity();
        IntentFilter intentFilter  = new IntentFilter();
        intentFilter.addAction("com.garnorio.gameUnion.im.ECDemo_logout");
        intentFilter.addAction(act.getPackageName()+".inited");
        act.registerReceiver(this, intentFilter);
	}
	
	@Override
	public void onReceive(Context context, Intent intent) {
		if(intent!=null && intent.getAction()!=null && fragment.adapter != null){
			// Logout empties the list by closing and dropping the cursor. Any other action reloads
			// it from storage.
			if(intent.getAction().equals("com.garnorio.gameUnion.im.ECDemo_logout")){
                if (fragment.adapter.cursor != null) {
                    fragment.adapter.cursor.close();
                }
                // A null cursor makes getCount return 0, so the list shows no rows.
                fragment.adapter.cursor = null;
                fragment.adapter.notifyDataSetChanged();
            }else{
                fragment.adapter.reloadCursor();
            }
        }
	}
}
