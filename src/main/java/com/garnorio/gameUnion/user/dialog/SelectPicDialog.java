/*
 * A list dialog whose items come from the select_pic_str string array, with no check icons and no
 * bottom area.
 */
package com.garnorio.gameUnion.user.dialog;

import android.content.Context;
import android.content.res.Resources;
import android.os.Bundle;

import com.garnorio.gameUnion.R;
import com.garnorio.gameUnion.b.ListDialog;

/** 
 * 选择图片的对话框
 */
public class SelectPicDialog extends ListDialog {

	public SelectPicDialog(Context context,String title) 
	{
		super(context);
		// Setup happens in the constructor, before the dialog is created, so onCreate only
		// delegates.
		Resources resources=this.getContext().getResources();
		this.setTitleText(title);
		this.setNoCheckIcon();
		this.hideBottom();
		String[] strings=resources.getStringArray(R.array.select_pic_str);
		this.setItems(strings);
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) 
	{
		super.onCreate(savedInstanceState);
	}

}
