/*
 * Handles the myFriend.add reply: success closes AddFriendDialog, and any non-null reply goes to
 * its listener with the success flag and message.
 */
package com.garnorio.gameUnion.user.dialog;

import android.widget.Toast;

import com.garnorio.api.ResultListener;
import com.garnorio.component.vo.ResultVo;
import com.garnorio.gameUnion.R;

class AddFriendCallback implements ResultListener {
    final AddFriendDialog dialog;
    AddFriendCallback(AddFriendDialog dialog) {    this.dialog = dialog; }

    @Override
    public void onResult(Object result, int requestId) 
	{
		if (result!=null)
		{
			ResultVo vo=(ResultVo)result;
			if (vo.isSuccess)
			{
				
				dialog.dismiss();
			}
			if (dialog.listener!=null)
			{
				dialog.listener.onResult(vo.isSuccess, vo.msg);
			}
		}else
		{
			// No reply: only a toast, and the listener is not called.
			Toast.makeText(dialog.getContext(), R.string.toast_2, Toast.LENGTH_SHORT).show();
		}
	}
}
