/*
 * Reacts to an add-friend attempt for a FriendInfoBtn by toasting the returned message in both
 * cases; only on success does it also finish the host, whose context must be an Activity.
 */
package com.garnorio.gameUnion.user.view;

import android.app.Activity;
import android.widget.Toast;

import com.garnorio.gameUnion.user.dialog.AddFriendListener;

class FriendInfoCallback implements AddFriendListener{

    final FriendInfoBtn btn;

    FriendInfoCallback(FriendInfoBtn btn) {
        this.btn = btn;
    }



    @Override
    public void onResult(boolean isSuccess, String message) {
        if(isSuccess){
            Toast.makeText(btn.getContext(), message, Toast.LENGTH_SHORT).show();
            ((Activity)btn.getContext()).finish();
        }else{
            Toast.makeText(btn.getContext(), message, Toast.LENGTH_SHORT).show();
        }
    }
}
