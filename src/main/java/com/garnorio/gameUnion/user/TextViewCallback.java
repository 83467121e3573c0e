/*
 * Receives the result of the profile edit dialog and writes the new name into the TextView.
 */
package com.garnorio.gameUnion.user;

import android.widget.TextView;

import com.garnorio.gameUnion.user.dialog.OnUpdateProfileListener;

final class TextViewCallback implements OnUpdateProfileListener {
    final TextView textView;

    TextViewCallback(TextView tView) {
        this.textView = tView;
    }

    @Override
    public void onResult(boolean update, String name) {
        // Null or "" names are ignored, as is an unsaved edit.
        if (update && name != null && !name.equals("")) {
            this.textView.setText(name);
        }

    }
}
