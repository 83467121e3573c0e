/*
 * When notified of a change, redraws the loader's list adapter so the grid shows current data;
 * before the loader has an adapter the notice is ignored.
 */
package com.garnorio.gameUnion.guild.app;

import com.garnorio.component.DataListAdapter;
import com.garnorio.gameUnion.guild.view.ChangeListener;

class GuildSelectGameRefreshListener implements ChangeListener {
    final GuildSelectGameListActivity activity;

    GuildSelectGameRefreshListener(GuildSelectGameListActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onChanged() {
        DataListAdapter<Object> adapter = this.activity.loader.getAdapter();
        if (adapter != null) {
            adapter.notifyDataSetChanged();
        }
    }
}
