/*
 * Receives the loading-cover response and stores it through LoadingAdView.saveAdData. On success
 * the results are saved as JSON; on failure or empty results an empty string is saved.
 */
package com.garnorio.gameUnion.view;

import com.easyframework.json.JsonUtils;
import com.garnorio.component.vo.ResultVo;
import com.garnorio.api.ResultListener;

class AdDataCallback implements ResultListener {
	final LoadingAdView adView;
	
	@Override
	public void onResult(Object response, int page) {
		// A null response stores nothing, so earlier data stays in place.
		if(response!=null){
			ResultVo resultVo=(ResultVo) response;
			if(resultVo.isSuccess && resultVo.results!=null){
				//请求成功,保存广告数据
				adView.saveAdData(JsonUtils.toJson(resultVo.results, new AdDataTypeToken(this).getType()));
			}else{
				//保存空数据
				adView.saveAdData("");
			}
		}
	}

	AdDataCallback(LoadingAdView adView) {
		this.adView = adView;
	}
}
