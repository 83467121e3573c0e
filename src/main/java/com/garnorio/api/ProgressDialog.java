/*
 * A non-cancelable dialog that shows a progress layout with an optional message; a theme of 0
 * selects the transparent dialog style.
 */
package com.garnorio.api;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.widget.TextView;

import com.garnorio.R;

public class ProgressDialog extends Dialog {

	private TextView messageView;
	private String message;

	public ProgressDialog(Context context, String message) {
		this(context, 0, message);
	}

	public ProgressDialog(Context context, int theme, String message) {
		super(context, theme == 0 ? R.style.lion_dialog_transparent : theme);
		
		this.message = message;
		setCancelable(false);
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.market_progress_dialog);
		this.messageView = (TextView) findViewById(R.id.toask_txt);
	}

	@Override
	public void show() {
		super.show();
		// The text view exists only after onCreate, which super.show triggers, so the message is
		// set here.
		if(message != null)
			messageView.setText(message);
	}
}
