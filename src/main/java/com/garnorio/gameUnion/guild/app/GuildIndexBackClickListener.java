/*
 * Clicking the bound view runs the guild index activity's back action, as the system back key
 * would.
 */
package com.garnorio.gameUnion.guild.app;

import android.view.View;

class GuildIndexBackClickListener implements View.OnClickListener {
    final GuildIndexActivity activity;

    GuildIndexBackClickListener(GuildIndexActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        this.activity.onBackPressed();
    }
}
