package com.garnorio.gameUnion.b;

import android.content.DialogInterface;

class DialogDismissListener implements DialogInterface.OnDismissListener {

    final CustomDialog dialog;

    DialogDismissListener(CustomDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onDismiss(DialogInterface dialogInterface) {
        if (dialog.cancelCallback != null)
            dialog.cancelCallback.onClick(null);
    }
}
