/*
 * Routes a click on the dialog's confirm button to UpdateProfileDialog.submitUpdate.
 */
package com.garnorio.gameUnion.user.dialog;

import android.view.View;

class UpdateProfileClickListener implements View.OnClickListener {
    final UpdateProfileDialog dialog;
    UpdateProfileClickListener(UpdateProfileDialog dialog) {    this.dialog = dialog; }

    public void onClick(View v)
    {
        dialog.submitUpdate();
    }
}
