/*
 * Adapter for the suggestion list. Each row shows the item's "term" value in a TextView inflated
 * from search_tips_list_item, and a recycled row is reused when the list passes one in.
 */
package com.garnorio.gameUnion.guild.dialog;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.garnorio.component.DataListAdapter;
import com.garnorio.gameUnion.R;

import java.util.Map;

class SearchTipsAdapter extends DataListAdapter<Map<String, String>> {

    final SearchDialog dialog;

    SearchTipsAdapter(SearchDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        TextView tv;

        if (convertView == null) {
            // The layout's root must be a TextView for this cast. Passing listView with
            // attachToRoot false applies the list's layout params without attaching the view.
            tv = (TextView) LayoutInflater.from(dialog.getContext()).inflate(
                    R.layout.search_tips_list_item, dialog.listView,
                    false);

        } else {
            tv = (TextView) convertView;
        }
        Map<String, String> data = getItem(position);
        // An item with no "term" key shows an empty row.
        tv.setText(data.get("term"));

        return tv;
    }
}
