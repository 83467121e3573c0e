package com.garnorio.gameUnion.activities.view;

/**
 * 刮刮卡刮开度变化监听器
 *
 */

public interface OnWipeListener {
    /**
     * 刮刮卡刮开了多少面积
     *
     * @param per 刮开面积百分比
     */
    void onProgress(int per);

}
