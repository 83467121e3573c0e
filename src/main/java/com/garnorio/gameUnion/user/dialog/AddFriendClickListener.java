/*
 * Routes a click on the dialog's confirm button to AddFriendDialog.submitApply.
 */
package com.garnorio.gameUnion.user.dialog;

import android.view.View;

class AddFriendClickListener implements View.OnClickListener {
    final AddFriendDialog dialog;
    AddFriendClickListener(AddFriendDialog dialog) {    this.dialog = dialog; }
    public void onClick(View v) {    dialog.submitApply();     }

}
