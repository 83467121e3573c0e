/*
 * Shows a message with a configurable confirm label and a cancel button. Constructor values are
 * stored and only applied in onCreate, once the layout's views exist.
 */
package com.garnorio.gameUnion.user.dialog;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.garnorio.gameUnion.R;
import com.garnorio.gameUnion.b.CustomDialog;
import com.garnorio.gameUnion.b.DialogClickCallback;

public class MessageDialog extends CustomDialog implements
		android.view.View.OnClickListener {
	private DialogClickCallback callback;
	private TextView contentView;
	private String confirmText;
	private String message;
	private Button confirmButton;
	private Button cancelButton;

	public MessageDialog(Context context, DialogClickCallback callback,
			String confirm, String message, String title) {
		super(context);
		this.callback = callback;
		this.confirmText = confirm;
		this.message = message;
		setTitleText(title);
	}

	/**
	 * Cancel closes the dialog itself; confirm only calls the callback and leaves dismissing to
	 * it, so callback must not be null.
	 */
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.cancel:
			dismiss();
			break;

		case R.id.confirm:
			callback.onClick(v);
			break;
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.dialog_msg_layout);

		// The views are looked up only after setContentView, since before that findViewById finds
		// nothing.
		contentView = (TextView) findViewById(R.id.content);
		cancelButton = (Button) findViewById(R.id.cancel);
		cancelButton.setOnClickListener(this);
		confirmButton = (Button) findViewById(R.id.confirm);
		confirmButton.setOnClickListener(this);
		confirmButton.setText(confirmText);
		contentView.setText(message);
	}

}
