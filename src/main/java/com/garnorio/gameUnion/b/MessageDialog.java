/*
 * CustomDialog that shows a single message in the content view of its message layout.
 */
package com.garnorio.gameUnion.b;

import android.content.Context;
import android.os.Bundle;
import android.widget.TextView;

import com.garnorio.gameUnion.R;

public class MessageDialog extends CustomDialog {

    private TextView messageView;
    private String message;

    public MessageDialog(Context context) {
        super(context);
    }

    /**
     * onCreate reads this once, so it must be set before the first show.
     */
    public void setMessage(String message) {
        this.message = message;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_msg_layout);
        messageView = (TextView) findViewById(R.id.content);
        messageView.setText(message);
    }
}
