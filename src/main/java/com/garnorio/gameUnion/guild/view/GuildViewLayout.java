/*
 * Header bar for the guild screens that wires two buttons, found by ID after inflation, to one
 * click handler. The add button opens guild creation only once UserManager.checkLogin passes. The
 * search button opens a SearchDialog whose results go to SearchAllActivity.
 */
package com.garnorio.gameUnion.guild.view;

import android.content.Context;
import android.content.Intent;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;

import com.garnorio.gameUnion.R;
import com.garnorio.gameUnion.guild.app.GuildCreateActivity;
import com.garnorio.gameUnion.guild.app.SearchAllActivity;
import com.garnorio.gameUnion.guild.dialog.SearchDialog;
import com.garnorio.gameUnion.user.UserManager;

public class GuildViewLayout extends LinearLayout implements View.OnClickListener {

    public GuildViewLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public void onClick(View v) {
        // Dispatch is by view ID, so only the two buttons registered in onFinishInflate reach a
        // case, and any other view is ignored.
        switch (v.getId()) {
            case R.id.add_guild_btn:
                if (UserManager.checkLogin(getContext(), true)) {
                    Intent newIntent = new Intent(getContext(), GuildCreateActivity.class);
                    // From this entry point the toMyGuild extra is always true.
                    newIntent.putExtra("toMyGuild", true);

                    getContext().startActivity(newIntent);
                }
                break;
            case R.id.search_btn:
                Intent intent = new Intent(getContext(), SearchAllActivity.class);
                // Search needs no login, and null fills the argument that SearchView fills with
                // its bizType.
                SearchDialog dialog = new SearchDialog(getContext(), intent, null);
                dialog.show();
                break;

        }
    }

    @Override
    protected void onFinishInflate() {
        // Children exist only after inflation, so the lookups must run here and not in the
        // constructor.
        super.onFinishInflate();

        findViewById(R.id.search_btn).setOnClickListener(this);
        findViewById(R.id.add_guild_btn).setOnClickListener(this);

    }
}
