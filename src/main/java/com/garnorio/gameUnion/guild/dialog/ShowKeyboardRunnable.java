/*
 * Posted by SearchDialog.onCreate with a 200 ms delay. It toggles the soft keyboard through the
 * InputMethodManager obtained from the search field's context.
 */
package com.garnorio.gameUnion.guild.dialog;

import android.content.Context;
import android.view.inputmethod.InputMethodManager;

final class ShowKeyboardRunnable implements Runnable {

    final SearchDialog dialog;

    ShowKeyboardRunnable(SearchDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void run() {
        InputMethodManager imm = (InputMethodManager) dialog.searchEdit
                .getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.toggleSoftInput(0,
                InputMethodManager.HIDE_NOT_ALWAYS);
    }
}
