/*
 * Dialog that lists options given as "text~value" strings. setOptions must be called before the
 * dialog is created, because the rows are built once, in onCreate. Each row shows the text before
 * "~" and carries the part after it as its tag. The shared OptionClickListener keeps the check
 * icon, the selection fields and the edit box in step. The selection getters return null until a
 * row has been clicked.
 */
package com.garnorio.gameUnion.guild.dialog;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.garnorio.gameUnion.R;
import com.garnorio.gameUnion.util.AppUtils;
import com.garnorio.gameUnion.b.CustomDialog;

public class OptionListDialog extends CustomDialog {

    /**
     * When true, updateCheckIcon leaves the clicked row without a check icon.
     */
    private boolean hideCheck = false;
    /**
     * 选项容器
     */
    LinearLayout container;
    /**
     * 选中图标
     */
    private Drawable checkIcon;
    /**
     * 选项列表
     */
    private String[] options;
    /**
     * 当前选中的项
     */
    String selectedValue, selectedText;
    /**
     * 用户单击监听器
     */
    View.OnClickListener externalClickListener;
    /**
     * 选项的单击监听器
     */
    private View.OnClickListener itemClickListener = new OptionClickListener(this);

    public OptionListDialog(Context context) {
        super(context);
    }

    void updateCheckIcon(TextView tv) {
        if (!hideCheck) {
            // The drawable is loaded once. Its bounds are set to its minimum size because
            // setCompoundDrawables draws nothing for a drawable without bounds.
            if (checkIcon == null) {
                checkIcon = getContext().getResources().getDrawable(
                        R.drawable.cc_66);
                checkIcon.setBounds(0, 0, checkIcon.getMinimumWidth(),
                        checkIcon.getMinimumHeight());
            }
            // The icon goes on the right-hand side of the row.
            tv.setCompoundDrawables(null, null, this.checkIcon, null);
        }
    }


    private void buildOptions() {
        if (options != null) {
            for (String entry : options) {
                // "Reason~a" gives the text "Reason" and the tag "a". An entry with no "~" gives a
                // one-element array, and option[1] then throws ArrayIndexOutOfBoundsException.
                String[] option = entry.split("~");

                TextView view = new TextView(getContext());

                LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
                        LinearLayout.LayoutParams.MATCH_PARENT,
                        AppUtils.dip2px(getContext(), 40f));
                view.setLayoutParams(params);
                view.setGravity(Gravity.CENTER_VERTICAL);
                int px = AppUtils.dip2px(getContext(), 10f);
                view.setPadding(px, px, px, px);
                view.setTextColor(getContext().getResources().getColor(
                        R.color.c_333333));
                view.setTextSize(12f);
                view.setText(option[0]);
                view.setTag("" + option[1]);
                view.setBackgroundResource(R.drawable.default_pressed_btn);
                view.setOnClickListener(itemClickListener);

                LayoutInflater inflater = LayoutInflater.from(getContext());
                // Passing container with attachToRoot false takes its layout params from the
                // container. addView below then attaches the line and the row in that order, which
                // keeps rows at the odd indices OptionClickListener walks.
                View line = inflater.inflate(R.layout.line, container, false);
                container.addView(line);
                container.addView(view);
            }

        }
    }

    public void setOptions(String[] options) {
        this.options = options;
    }

    public String getSelectedText() {
        return selectedText;
    }

    public String getSelectedValue() {
        return selectedValue;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_list_layout);
        // container must be set before buildOptions, which adds the rows to it.
        container = (LinearLayout) findViewById(R.id.content);

        //隐藏Edit
        findViewById(R.id.edit).setVisibility(View.GONE);
        ((EditText) findViewById(R.id.edit)).setTextSize(12);
        findViewById(R.id.line_bottom).setVisibility(View.GONE);

        // Options set after this call are not shown.
        buildOptions();
    }

}
