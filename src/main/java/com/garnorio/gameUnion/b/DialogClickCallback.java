/*
 * Callback that receives the clicked button view from CustomDialog.
 */
package com.garnorio.gameUnion.b;

import android.view.View;

public interface DialogClickCallback {
    void onClick(View view);
}
