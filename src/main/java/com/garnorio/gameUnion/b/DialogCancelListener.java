/*
 * Forwards a dialog's cancel, as from the back key or an outside touch, to the dialog's
 * cancelCallback when one is set.
 */
package com.garnorio.gameUnion.b;

import android.content.DialogInterface;

class DialogCancelListener implements DialogInterface.OnCancelListener {

    final CustomDialog dialog;

    DialogCancelListener(CustomDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onCancel(DialogInterface dialogInterface) {
        if (dialog.cancelCallback != null)
            dialog.cancelCallback.onClick(null);
    }
}
