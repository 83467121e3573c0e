/*
 * Builds a vertical popup menu from a string-array resource and reports taps to a
 * MenuItemListener. show() must run before showAsDropDown(): it builds the items, sets them as
 * content and measures their height, which showAsDropDown() uses to open the menu below or above
 * its anchor. Any tap passes the label and index on, then dismisses.
 */
package com.garnorio.gameUnion.user.view;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.garnorio.gameUnion.R;
import com.garnorio.gameUnion.util.AppUtils;

public class MoreMenuPopupWindow extends PopupWindow implements View.OnClickListener {

    // 窗体上下文对象
    private Context context;

    // 菜单点击监听
    private MenuItemListener listener;

    // 高度
    private int height;

    public MoreMenuPopupWindow(Context context) {
        super(context);
        this.context = context;

        // 设置背景
        this.setBackgroundDrawable(new BitmapDrawable());
        // 不接收外部触摸事件
        this.setOutsideTouchable(false);
        // 可以获得焦点
        this.setFocusable(true);

        this.setWidth(LinearLayout.LayoutParams.WRAP_CONTENT);
        this.setHeight(LinearLayout.LayoutParams.WRAP_CONTENT);
    }

    /**
     * 创建菜单视图
     */
    private View createMenuView(String[] menuValues) {
        LinearLayout layoutMenu = new LinearLayout(context);
        FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        layoutMenu.setLayoutParams(layoutParams);

        layoutMenu.setOrientation(LinearLayout.VERTICAL);
        layoutMenu.setBackgroundResource(R.drawable.right_more_menu_bg);

        // Sizes are given in dp and converted with AppUtils.dip2px; each item is 140 by 40 dp and
        // each divider 0.5 dp thick.
        int menuItemWidthDefault = AppUtils.dip2px(context, 140.0F);
        int menuItemHeightDefault = AppUtils.dip2px(context, 40.0F);
        int menuItemPaddingDefault = AppUtils.dip2px(context, 8.0F);
        int dividerHeightDefault = AppUtils.dip2px(context, 0.5f);
        int drawablePaddingDefault = AppUtils.dip2px(context, 5.0F);

        for (int i = 0; i < menuValues.length; i++) {
            // A divider goes before every entry but the first, so three entries give the children
            // item, divider, item, divider, item.
            if (i != 0) {
                TextView divider = new TextView(context);
                LinearLayout.LayoutParams dividerParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, dividerHeightDefault);
                divider.setLayoutParams(dividerParams);
                divider.setBackgroundColor(0xffc8c8c8);
                layoutMenu.addView(divider);
            }

            // 菜单项格式为 "图标名~文字" 或 "文字"
            String[] menuItems = menuValues[i].split("~");
            TextView textView = new TextView(context);
            LinearLayout.LayoutParams itemParams = new LinearLayout.LayoutParams(menuItemWidthDefault, menuItemHeightDefault);
            textView.setLayoutParams(itemParams);

            // 设置垂直居中
            textView.setGravity(Gravity.CENTER_VERTICAL);
            // 设置字体大小
            textView.setTextSize(16);
            // 设置内间距
            textView.setPadding(menuItemPaddingDefault, 0, menuItemPaddingDefault, 0);
            // Index 1 is the label when a "~" is present, otherwise the whole string: "icon~Edit"
            // shows "Edit", and "Edit" shows "Edit".
            textView.setText(menuItems[menuItems.length > 1 ? 1 : 0]);

            if (menuItems.length > 1) {
                String drawableStr = menuItems[0];
                Resources resources = context.getResources();
                // The text before "~" is looked up as a drawable resource name in this app's
                // package.
                Drawable iconDrawable = resources.getDrawable(resources.getIdentifier(drawableStr
                                , "drawable", context.getPackageName()));
                if (iconDrawable != null) {
                    // setCompoundDrawables draws with the drawable's existing bounds, so they are
                    // set to its minimum size first; without them the icon would have no size.
                    iconDrawable.setBounds(0, 0, iconDrawable.getMinimumWidth()
                            , iconDrawable.getMinimumHeight());
                    textView.setCompoundDrawables(iconDrawable, null, null, null);
                    textView.setCompoundDrawablePadding(drawablePaddingDefault);
                }
            }

            // 设置默认点击颜色
            textView.setBackgroundResource(R.drawable.default_pressed_btn);
            layoutMenu.addView(textView);
            textView.setOnClickListener(this);
            // The tag holds the entry's index as a string, counting entries only and not dividers;
            // onClick parses it back.
            textView.setTag("" + i);
        }

        return layoutMenu;
    }


    /**
     * 设置菜单内容并记录监听
     */
    public void show(int menuArrayId, MenuItemListener listener) {
        // 获取菜单值
        String[] menuValues = context.getResources().getStringArray(menuArrayId);
        // 设置视图
        View view = createMenuView(menuValues);
        this.setContentView(view);
        // 手动测量高度
        view.measure(0,0);
        // measure(0,0) passes unspecified specs, so this is the menu's natural height; it stays 0
        // until show() has run, and the popup is not displayed here.
        this.height = view.getMeasuredHeight();
        // 记录监听
        this.listener = listener;
    }

    @Override
    public void onClick(View v) {
        if (this.listener!=null){
            TextView textView = (TextView) v;
            String text = textView.getText().toString();
            // The label sent is the visible text without any icon name; the index comes from the
            // tag set in createMenuView.
            listener.onItemSelected(text, Integer.parseInt(v.getTag().toString()));
        }

        dismiss();
    }



    @Override
    public void showAsDropDown(View anchor) {
        int[] location = new int[2];
        // 获取 anchor 坐标
        anchor.getLocationInWindow(location);
        // 获取屏幕的高
        WindowManager windowManager = (WindowManager)anchor.getContext().getSystemService(Context.WINDOW_SERVICE);
        int defaultDisplayHeight = windowManager.getDefaultDisplay().getHeight();
        // 获取anchor高度
        int anchorHeight = anchor.getHeight();
        // If the menu would run past the display bottom it opens above the anchor: anchor top
        // 1800, anchor height 100, menu 200 and display 1920 give 2100 > 1920, so the y offset is
        // -300 and the menu spans 1600 to 1800.
        if (location[1] + this.height + anchorHeight > defaultDisplayHeight) {
            super.showAsDropDown(anchor,0,-this.height-anchor.getHeight());
        } else {
            super.showAsDropDown(anchor);
        }

    }

}
