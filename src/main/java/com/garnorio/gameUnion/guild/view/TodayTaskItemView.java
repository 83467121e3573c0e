/*
 * Binds one TaskStatusVo to a list row of six text views: a title, a description, two reward lines
 * and two progress lines. onFinishInflate looks the views up by id, so the row must be inflated
 * before the adapter calls bindData.
 */
package com.garnorio.gameUnion.guild.view;

import android.content.Context;
import android.text.Html;
import android.util.AttributeSet;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.garnorio.component.DataItem;
import com.garnorio.component.DataListAdapter;
import com.garnorio.gameUnion.R;
import com.garnorio.gameUnion.guild.vo.TaskStatusVo;

/**
 * 每日任务列表项视图
 */
public class TodayTaskItemView extends LinearLayout implements DataItem {

    private TextView actionTitleView;
    private TextView actionDescView;
    private TextView firstOnceView;
    private TextView onceView;
    private TextView coinProgressView;
    private TextView experienceProgressView;

    public TodayTaskItemView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    private TaskStatusVo taskStatus;

    @Override
    public void bindData(Object obj, int pos, DataListAdapter<?> adapter) {
        // A null item leaves the row showing whatever it was last bound to.
        if (obj != null) {
            // Any non-null obj must be a TaskStatusVo, or this cast throws.
            taskStatus = (TaskStatusVo) obj;
            actionTitleView.setText(taskStatus.actionTitle);
            actionDescView.setText(taskStatus.actionDescription);
            // The coin and experience values fill the format arguments of the first_once and once
            // strings.
            firstOnceView.setText(getContext().getString(R.string.first_once, taskStatus.changeCoin));
            onceView.setText(getContext().getString(R.string.once, taskStatus.changeExperience));

            // Html.fromHtml colours only the current count red. For example, getCoinCount 2 with
            // maxChangeCoinCount 5 shows 2/5 with the 2 in red, and the experience line below
            // works the same way.
            coinProgressView.setText(Html.fromHtml("<font color=\"#ff0000\">" + taskStatus.getCoinCount + "</font>/"
                    + taskStatus.maxChangeCoinCount));
            experienceProgressView.setText(Html.fromHtml("<font color=\"#ff0000\">"
                    + taskStatus.getExperienceCount + "</font>/" + taskStatus.maxChangeExperienceCount));
        }
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        this.actionTitleView = (TextView) findViewById(R.id.txt1);
        this.actionDescView = (TextView) findViewById(R.id.txt2);
        this.firstOnceView = (TextView) findViewById(R.id.txt3);
        this.onceView = (TextView) findViewById(R.id.txt4);
        this.coinProgressView = (TextView) findViewById(R.id.txt5);
        this.experienceProgressView = (TextView) findViewById(R.id.txt6);
    }

}
