/*
 * Single-method hook that the avatar upload calls once the server accepts the new image.
 */
package com.garnorio.gameUnion.guild.action;

public interface DoneCallback {

	public void onSuccess();
}
