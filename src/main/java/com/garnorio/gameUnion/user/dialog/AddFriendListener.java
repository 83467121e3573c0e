/*
 * Receives whether a friend request succeeded and the server's message.
 */
package com.garnorio.gameUnion.user.dialog;

public interface AddFriendListener 
{
	public void onResult(boolean isSuccess,String msg);
}
