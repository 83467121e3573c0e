/*
 * Contract for tracking selections by image URL, receiving each selection change and reporting
 * selection counts as an int array.
 */
package com.garnorio.gameUnion.guild.view;

import java.util.Map;

/**
 * 描述：视图选择监听接口
 */
public interface ViewSelectionListener {
    /**
     * 是否存在该条目
     */
    boolean isSelected(String imgUrl);

    /**
     * 当选择发生变化时的回调
     */
    void onSelectChanged(boolean isSelected, Map<String, String> data);

    int[] getSelectCounts();
}
