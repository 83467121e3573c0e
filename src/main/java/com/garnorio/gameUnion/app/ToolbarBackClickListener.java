/*
 * Routes toolbar navigation clicks to the activity's onBackPressed, so subclass overrides such as
 * BrowserActivity's history stepping apply to the toolbar arrow too.
 */
package com.garnorio.gameUnion.app;

import android.view.View;

/**
 * ToolBar点击返回
 *
 */

class ToolbarBackClickListener implements View.OnClickListener {
    final BaseActivity activity;

    ToolbarBackClickListener(BaseActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.onBackPressed();
    }
}
