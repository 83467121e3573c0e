/*
 * Receives whether a profile update succeeded and the value that was submitted.
 */
package com.garnorio.gameUnion.user.dialog;

public interface OnUpdateProfileListener 
{
	public void onResult(boolean isSuccess,String value);
}
