/*
 * Maps menu choices for a MyFriendMenuBtn to actions: index 0 opens a user search dialog aimed at
 * MyFriendActivity, index 1 opens friend deletion, and any other index does nothing.
 */
package com.garnorio.gameUnion.user.view;

import android.content.Intent;

import com.garnorio.gameUnion.guild.dialog.SearchDialog;
import com.garnorio.gameUnion.user.action.UserActions;
import com.garnorio.gameUnion.user.app.MyFriendActivity;

class MyFriendMenuCallback implements MenuItemListener{

    final MyFriendMenuBtn btn;

    MyFriendMenuCallback(MyFriendMenuBtn btn) {
        this.btn = btn;
    }

    @Override
    public void onItemSelected(String text, int index) {
        // When fed by MoreMenuPopupWindow, the index is the entry's position in the menu array, so
        // reordering that array changes which case runs.
        switch (index){
            case 0:
                SearchDialog searchDialog = new SearchDialog(btn.getContext(),new Intent(btn.getContext(), MyFriendActivity.class),"user",false);
                //显示对话框
                searchDialog.show();
                break;
            case 1:
                UserActions.openDeleteFriend(btn.getContext());
                break;
            default:
                break;
        }
    }
}
