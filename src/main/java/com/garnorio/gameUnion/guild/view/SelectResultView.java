/*
 * Shows a row of up to maxCount image slots for chosen items, plus a count such as 2/3. Each item
 * is a string map read by its imgUrl key. setMaxIcon builds the slots, so it must run after
 * inflation and before setData or updateSelection. Both of those redraw the slots through
 * refreshViews. selectedMap and selectedList hold the same entries: the map gives lookup by imgUrl
 * and the list gives slot order. Clicking a filled slot removes its item through
 * SelectResultViewClickListener, which then calls the registered ChangeListener.
 */
package com.garnorio.gameUnion.guild.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.garnorio.gameUnion.R;
import com.garnorio.gameUnion.c.ImageLoader;
import com.garnorio.gameUnion.util.AppUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

public class SelectResultView extends LinearLayout {

    /** 所有的视图 */
    private ImageView[] itemViews;

    /** 所有选中的值 */
    private Map<String, Map<String, String>> selectedMap = new HashMap<String, Map<String, String>>();
    /**
     * Entry i of this list fills slot i.
     */
    private ArrayList<Map<String, String>> selectedList = new ArrayList<Map<String, String>>();

    /** 最大数量 */
    private int maxCount;
    /** 提示视图 */
    private TextView tipsText;

    /** 容器 */
    private LinearLayout resultBox;

    public SelectResultView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * 创建选择的视图
     */
    private void createItemViews() {
        // With maxCount 3 this makes three squares sized from 30 through AppUtils.dip2px. The
        // first slot has the 10 margin on both sides and the rest on the right only, so the gaps
        // stay even. Each call adds new slots to resultBox without removing old ones.
        itemViews = new ImageView[maxCount];
        int viewWidth = AppUtils.dip2px(getContext(), 30.0F);

        int viewMargin = AppUtils.dip2px(getContext(), 10.0F);
        resultBox = (LinearLayout) findViewById(R.id.select_result_box);
        for (int i = 0; i < maxCount; i++) {
            ImageView imageView = new ImageView(getContext());
            imageView.setBackgroundResource(R.drawable.rect_white_border);

            LayoutParams layoutParams = new LayoutParams(viewWidth, viewWidth);
            if (i == 0) {
                layoutParams.setMargins(viewMargin, 0, viewMargin, 0);
            } else {
                layoutParams.setMargins(0, 0, viewMargin, 0);
            }
            imageView.setLayoutParams(layoutParams);
            resultBox.addView(imageView);

            this.itemViews[i] = imageView;
            this.itemViews[i].setOnClickListener(new SelectResultViewClickListener(this));
        }
    }

    /**
     * 刷新视图
     */
    private void refreshViews() {
        for (int i = 0; i < maxCount; i++) {
            if (i < selectedList.size()) {
                String imgPath = selectedList.get(i).get("imgUrl");
                // An entry with no or empty imgUrl leaves the slot's earlier image and tag as they
                // were.
                if (imgPath != null && !imgPath.equals("")) {
                    new ImageLoader(imgPath, itemViews[i]).loadRounded(5);
                    // The tag tells the slot's click listener which item to remove.
                    itemViews[i].setTag(imgPath);
                }
            } else {
                // A cleared tag makes clicks on empty slots do nothing.
                itemViews[i].setImageDrawable(null);
                itemViews[i].setTag(null);
            }
        }
        // The count uses the list size, so if setData gives 5 items with maxCount 3, it reads 5/3
        // while only three slots fill.
        tipsText.setText(selectedList.size() + "/" + maxCount);
    }

    /**
     * 设置已有的数据
     */
    public void setData(ArrayList<Map<String, String>> datas) {
        // The caller's list itself is kept, so later additions and removals change it too. With
        // duplicate imgUrl values the map keeps the last entry, while the list keeps them all.
        selectedList = datas;
        this.selectedMap.clear();
        for (Map<String, String> data : datas) {
            selectedMap.put(data.get("imgUrl"), data);
        }
        refreshViews();
    }

    /**
     * 更新选择
     */
    public void updateSelection(boolean isAdd, Map<String, String> data) {
        if (isAdd) {
            // The cap is checked against the map size. With maxCount 3 and three items held, a
            // fourth add leaves both collections unchanged, though the views still refresh.
            if (selectedMap.size() < maxCount) {
                selectedMap.put(data.get("imgUrl"), data);
                selectedList.add(data);
            }
        } else {
            // Removal goes by imgUrl alone, so the passed map only needs that key. The list then
            // drops the stored entry that the map returned.
            Map<String, String> map = selectedMap.remove(data.get("imgUrl"));
            selectedList.remove(map);
        }
        refreshViews();
    }

    /**
     * 是否存在该条目
     */
    public boolean isSelected(String imgUrl) {
        return selectedMap.containsKey(imgUrl);
    }
    public ArrayList<Map<String, String>> getAllData() {
        return selectedList;
    }

    /**
     * 获取当前的选择数量
     */
    public int getCurrentCount() {
        return selectedList.size();
    }

    /**
     * 获取最大数量
     */
    public int getMaxCount() {
        return maxCount;
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        // Only tipsText is looked up here; setMaxIcon replaces this slot array.
        itemViews = new ImageView[getChildCount()];
        tipsText = (TextView) findViewById(R.id.tips);
    }

    /**
     * 设置确认按钮的点击事件监听
     */
    public void setConfirmClickListening(OnClickListener onClickListener) {
        findViewById(R.id.selectResultView_confirm).setOnClickListener(onClickListener);
    }

    /**
     * Resets the count text to 0 of the new maximum, then appends that many new slots.
     */
    public void setMaxIcon(int maxCount) {
        this.maxCount = maxCount;
        tipsText.setText(0 + "/" + maxCount);
        createItemViews();
    }

    /**
     * Called by SelectResultViewClickListener after a removal, so it must be set before a filled
     * slot is clicked.
     */
    ChangeListener changeListener;

    public void setSelectResultChange(ChangeListener listener) {
        changeListener = listener;
    }
}
