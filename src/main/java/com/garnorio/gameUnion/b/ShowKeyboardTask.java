/*
 * Runnable that toggles the soft keyboard for the owner dialog's editText.
 */
package com.garnorio.gameUnion.b;

import android.content.Context;
import android.view.inputmethod.InputMethodManager;

class ShowKeyboardTask implements Runnable {

    final BaseInputDialog owner;

    ShowKeyboardTask(BaseInputDialog dialog) {
        this.owner = dialog;
    }

    @Override
    public void run() {
        Context context = owner.editText.getContext();
        InputMethodManager imm = (InputMethodManager) context
                .getSystemService(Context.INPUT_METHOD_SERVICE);

        // This toggles rather than forces, so if the keyboard is already visible it is hidden.
        imm.toggleSoftInput(0, InputMethodManager.HIDE_NOT_ALWAYS);
    }
}
