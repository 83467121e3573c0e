package com.garnorio.gameUnion.message;

import com.garnorio.api.ResultListener;
import com.garnorio.component.vo.ResultVo;

class ImCallbackListener implements ResultListener {
	
	final ImCallbackTask task;
	
	ImCallbackListener(ImCallbackTask task) {
		this.task = task;
	}

	@Override
	public void onResult(Object object, int code) {
		
		// A null or unsuccessful reply leaves the stored state unchanged.
		if(object != null){
			ResultVo<Boolean> result_info = (ResultVo<Boolean>) object;
			if(result_info.isSuccess){
				// The server's boolean decides whether further callbacks are sent today.
				boolean result = result_info.results;
				task.receiver.saveCallbackState(task.context, result);
			}
		}
	}
}
