/*
 * Passes non-null load results to BaseLoadingActivity.onResult as a ResultVo. The page number is
 * ignored and null results are dropped.
 */
package com.garnorio.gameUnion.app;

import com.garnorio.api.ResultListener;
import com.garnorio.component.vo.ResultVo;

/**
 * 加载监听器
 *
 */

class LoadResultHandler implements ResultListener {

    final BaseLoadingActivity activity;

    LoadResultHandler(BaseLoadingActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onResult(Object vo, int page) {
        if (vo != null) {
            activity.onResult((ResultVo<?>) vo);
        }
    }
}
