/*
 * Search box that checks its text on tap and, when the text is not empty, opens a SearchDialog
 * with that text and the target set through setSearchTarget. The whole view is the click target,
 * and setText changes the text it shows.
 */
package com.garnorio.gameUnion.guild.view;

import android.content.Context;
import android.content.Intent;
import android.util.AttributeSet;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.garnorio.gameUnion.R;
import com.garnorio.gameUnion.guild.dialog.SearchDialog;

/**
 * 搜索框
 */
public class SearchView extends RelativeLayout implements View.OnClickListener {

    private TextView searchText;

    private Intent intent;
    private String bizType;

    public SearchView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * keyword is accepted but not stored. The intent and bizType are later handed to SearchDialog
     * unchanged.
     */
    public void setSearchTarget(Intent intent, String bizType, String keyword) {
        this.intent = intent;
        this.bizType = bizType;
    }

    @Override
    public void onClick(View view) {

        // An empty box shows the search_msg toast instead of opening the dialog.
        if (searchText.getText().toString().equals("")) {
            Toast.makeText(getContext(), getContext().getString(R.string.search_msg), Toast.LENGTH_SHORT).show();
        } else {
            // intent and bizType are null unless setSearchTarget was called first.
            SearchDialog dialog = new SearchDialog(getContext(), intent, bizType, searchText.getText().toString());
            dialog.show();
        }
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();

        searchText = (TextView) findViewById(R.id.search_text);
        setOnClickListener(this);

    }

    /**
     * This only changes the shown text; onClick reads the text again at tap time.
     */
    public void setText(String keyword) {

        this.searchText.setText(keyword);
    }
}
