/*
 * Shows a dialog holding one text field and opens the keyboard for it on opening. The field is
 * kept for subclasses to read.
 */
package com.garnorio.gameUnion.b;

import android.content.Context;
import android.os.Bundle;
import android.widget.EditText;

import com.garnorio.gameUnion.R;

/**
 * 带一个输入框的对话框，打开时弹出键盘
 */
public class BaseInputDialog extends CustomDialog {

    protected EditText editText;

    public BaseInputDialog(Context context) {
        super(context);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_input_layout);
        editText = (EditText) findViewById(R.id.edit);
        // Posting to the field runs the keyboard task after the content view set here is in place,
        // not during onCreate.
        editText.post(new ShowKeyboardTask(this));
    }
}
