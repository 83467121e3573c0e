/*
 * Non-cancelable dialog with a loading layout and optional text, using a transparent style unless
 * another style is given.
 */
package com.garnorio.gameUnion.b;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.widget.TextView;

import com.garnorio.gameUnion.R;

public class ProgressDialog extends Dialog {

    private String message;
    private TextView messageView;

    public ProgressDialog(Context context, int defStyle, String message) {
        // A defStyle of 0 means no style was chosen and selects the transparent style.
        super(context, defStyle != 0 ? defStyle : R.style.lion_dialog_transparent);
        this.message = message;
        setCancelable(false);
    }

    public ProgressDialog(Context context, String message) {
        this(context, 0, message);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.market_progress_dialog);
        messageView = (TextView) findViewById(R.id.toask_txt);
    }

    @Override
    public void show() {
        // messageView exists only after onCreate, which super.show() triggers on first display. A
        // null message leaves the layout's text.
        super.show();
        if (message != null)
            messageView.setText(message);
    }
}
