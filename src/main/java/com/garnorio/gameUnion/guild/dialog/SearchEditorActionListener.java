/*
 * Submits the search when the keyboard's search action fires and ignores other actions. Returning
 * false leaves the event unconsumed.
 */
package com.garnorio.gameUnion.guild.dialog;

import android.view.KeyEvent;
import android.view.inputmethod.EditorInfo;
import android.widget.TextView;

final class SearchEditorActionListener implements
        TextView.OnEditorActionListener {
    final SearchDialog dialog;

    SearchEditorActionListener(SearchDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
        if (actionId == EditorInfo.IME_ACTION_SEARCH) {
            dialog.submitSearch();
        }
        return false;
    }
}
