/*
 * A DatePickerDialog identical to the platform one except that its onStop skips the
 * DatePickerDialog behaviour and does nothing.
 */
package com.garnorio.gameUnion.user.dialog;

import android.app.DatePickerDialog;
import android.content.Context;

public class NoStopDatePickerDialog extends DatePickerDialog {

	public NoStopDatePickerDialog(Context context, OnDateSetListener onDateSetListener,int year, int monthOfYear, int dayOfMonth)
	{
		super(context, onDateSetListener, year, monthOfYear, dayOfMonth);
	}

	@Override
	protected void onStop() 
	{
		// 不调用父类的实现
	}

}
