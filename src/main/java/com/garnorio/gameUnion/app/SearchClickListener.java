/*
 * Search button handler for MainActivity. It opens SearchAllActivity with a "q" extra holding the
 * search_text content as it reads at click time, so a keyword loaded after startup is included.
 */
package com.garnorio.gameUnion.app;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.garnorio.gameUnion.R;
import com.garnorio.gameUnion.guild.app.SearchAllActivity;

/**
 * MainActivity 搜索按钮点击
 *
 */

class SearchClickListener implements View.OnClickListener {
    final MainActivity activity;

    SearchClickListener(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        Intent searchIntent = new Intent(activity, SearchAllActivity.class);
        searchIntent.putExtra("q", ((TextView) activity.findViewById(R.id.search_text)).getText().toString());
        activity.startActivity(searchIntent);
    }
}
