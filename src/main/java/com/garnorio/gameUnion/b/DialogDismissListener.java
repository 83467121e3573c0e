package com.garnorio.gameUnion.b;

import android.content.DialogInterface;

class DialogDismissListener implements DialogInterface.OnCancelListener {

    final CustomDialog dialog;

    DialogDismissListener(CustomDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onCancel(DialogInterface dialogInterface) {
        if (dialog.cancelCallback != null)
            dialog.cancelCallback.onClick(null);
    }
}
