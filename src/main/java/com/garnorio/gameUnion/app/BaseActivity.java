/*
 * Base for the app's screens. It reports each activity's create, pause and resume to TCAgent. On
 * setContentView it sets the layout's optional toolbar as the action bar, with an up arrow and a
 * title. Toolbar navigation clicks are routed to onBackPressed.
 */
package com.garnorio.gameUnion.app;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.widget.TextView;

import com.garnorio.gameUnion.R;
import com.tendcloud.tenddata.TCAgent;

/**
 * Activity基类
 *
 */

public abstract class BaseActivity extends AppCompatActivity {
    private String pageTitle;

    public Toolbar toolbar;
    public TextView titleTextView;

    public void setPageTitle(String title) {
        // This is read only inside setContentView, so it must be set before that call to have any
        // effect.
        this.pageTitle = title;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        TCAgent.init(this);
    }

    @Override
    protected void onPause() {
        super.onPause();
        TCAgent.onPause(this);
    }

    @Override
    protected void onResume() {
        super.onResume();
        TCAgent.onResume(this);
    }

    @Override
    public void setContentView(int layoutResId) {
        super.setContentView(layoutResId);
        toolbar = (Toolbar) findViewById(R.id.toolbar);
        // A null or empty title leaves the toolbar text untouched. Otherwise the layout's title
        // TextView receives it, or the toolbar's own title when no such view exists.
        if (pageTitle != null && !pageTitle.equals("")) {
            if (toolbar != null) {
                titleTextView = ((TextView) toolbar.findViewById(R.id.title));
                if (titleTextView != null) {
                    titleTextView.setText(pageTitle);
                } else {
                    toolbar.setTitle(pageTitle);
                }
            }
        }
        if (toolbar != null) {
            setSupportActionBar(toolbar);
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
            // 布局自带标题TextView时，工具栏不再显示自己的标题（应用名）
            getSupportActionBar().setDisplayShowTitleEnabled(toolbar.findViewById(R.id.title) == null);
            toolbar.setNavigationOnClickListener(new ToolbarBackClickListener(
                    this));
        }
    }
}
