/*
 * Single-choice list dialog built on CustomDialog. setItems supplies strings of the form
 * "label~value". onCreate inflates the list layout and adds a divider and then a TextView for each
 * item to the container. A shared ListItemClickListener marks the clicked row with a check icon
 * and records its text and value, which the getters then return. Items, the check-icon flag and
 * hideBottom must all be set before the first show, because onCreate reads them once.
 */
package com.garnorio.gameUnion.b;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.garnorio.gameUnion.R;
import com.garnorio.gameUnion.util.AppUtils;

public class ListDialog extends CustomDialog {

    private String[] items;
    /**
     * Holds the rows in the order divider, item, divider, item, and so on; ListItemClickListener
     * depends on items sitting at odd indexes.
     */
    LinearLayout container;
    View.OnClickListener itemClickListener;
    String selectedValue;
    private boolean noCheckIcon = false;
    String selectedText;
    private Drawable checkIcon;
    private boolean bottomHidden = false;

    private View.OnClickListener internalListener = new ListItemClickListener(this);

    public ListDialog(Context context) {
        super(context);
    }

    /**
     * The icon is loaded once and cached. Its bounds must be set because setCompoundDrawables
     * draws a drawable using its bounds.
     */
    void drawCheckIcon(TextView tv) {
        if (noCheckIcon)
            return;
        if (checkIcon == null) {
            checkIcon = getContext()
                    .getResources().getDrawable(
                            R.drawable.cc_66);
            checkIcon.setBounds(0, 0, checkIcon.getMinimumWidth(),
                    checkIcon.getMinimumHeight());
        }
        tv.setCompoundDrawables(null, null, checkIcon, null);
    }

    private void addItems() {

        if (items != null) {
            for (String item : items) {
                // Each item needs a value after "~": "Male~1" shows "Male" with tag "1", and
                // "a~b~c" uses "b". "Male" or "Male~" leaves kv with one element, so kv[1] throws.
                String[] kv = item.split("~");
                TextView tv = new TextView(getContext());
                // Rows are 40 dp tall with 10 dp padding, both converted through AppUtils.dip2px.
                LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, AppUtils.dip2px(getContext(), 40f));
                tv.setLayoutParams(lp);
                tv.setGravity(Gravity.CENTER_VERTICAL);
                int pd = AppUtils.dip2px(getContext(), 10f);
                tv.setPadding(pd, pd, pd, pd);
                tv.setTextColor(getContext().getResources().getColor(R.color.c_333333));
                tv.setTextSize(16);
                tv.setText(kv[0]);
                tv.setTag("" + kv[1]);
                tv.setBackgroundResource(R.drawable.default_pressed_btn);
                tv.setOnClickListener(internalListener);
                //添加分割线
                View line = LayoutInflater.from(getContext()).inflate(R.layout.line, container, false);
                container.addView(line);
                container.addView(tv);
            }
        }
    }

    public void setItemClickListener(View.OnClickListener cb) {
        itemClickListener = cb;
    }

    public void setItems(String[] items) {
        this.items = items;
    }

    public ListDialog setNoCheckIcon() {
        noCheckIcon = true;
        return this;
    }

    /**
     * 隐藏底部区域
     */
    public void hideBottom() {
        // Takes effect only if called before onCreate runs.
        bottomHidden = true;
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
        // setContentView must come first: it binds the title and buttons, and it makes
        // R.id.content available for the container that addItems fills.
        setContentView(R.layout.dialog_list_layout);
        container = (LinearLayout) findViewById(R.id.content);
        addItems();

        if (bottomHidden) {//需要隐藏底部区域
            findViewById(R.id.bottom_box).setVisibility(View.GONE);
            findViewById(R.id.edit).setVisibility(View.GONE);
            findViewById(R.id.line_bottom).setVisibility(View.GONE);
        }
    }
}
