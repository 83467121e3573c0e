/*
 * Handles the reply to the "msg.imCallback" request: when the result is non-null and successful,
 * it stores the returned flag through the task's receiver.
 */
package com.garnorio.gameUnion.message;

import com.garnorio.api.ResultListener;
import com.garnorio.component.vo.ResultVo;

class ImCallbackListener implements ResultListener {
	
	final ImCallbackTask task;
	
	ImCallbackListener(ImCallbackTask task) {
		this.task = task;
	}

	@Override
	public void onResult(Object object, int page) {
		
		if(object != null){
			ResultVo<Boolean> result = (ResultVo<Boolean>) object;
			if(result.isSuccess){
				task.receiver.saveCallbackState(task.context, result.results);
			}
		}
	}
}
