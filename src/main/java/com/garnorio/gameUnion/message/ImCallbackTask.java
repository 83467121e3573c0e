/*
 * Posted by MsgSendReceiver, this builds a "msg.imCallback" request that carries the session id as
 * "im_receiver" and sends it. ImCallbackListener handles the reply and ImCallbackType supplies the
 * parse type.
 */
package com.garnorio.gameUnion.message;

import android.content.Context;

import com.garnorio.gameUnion.c.BaseHelper;
import com.garnorio.gameUnion.request.GuildRequest;

import java.util.TreeMap;

class ImCallbackTask implements Runnable {
	
	final MsgSendReceiver receiver;
	final String sessionId;
	final Context context;
	
	ImCallbackTask(MsgSendReceiver receiver, String sessionId, Context context) {
		this.receiver = receiver;
		this.sessionId = sessionId;
		this.context = context;
	}

	@Override
	public void run() {
		GuildRequest request = new GuildRequest();
		TreeMap<String, String> params = request.getOrCreateParams("msg.imCallback");
		params.put("im_receiver", sessionId);
		
		// The listener keeps this task so it can reach the receiver and context.
		BaseHelper.sendRequest(context, "msg.imCallback", request, false, null,
				new ImCallbackListener(this), new ImCallbackType(this).getType());
	}
}
