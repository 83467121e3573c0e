/*
 * Loads an explanation note from the server and shows its title and description. onCreate sends
 * the request, the base class hands the parsed reply to onResult, and showActivityDetails fills
 * the two text views from the stored map.
 */
package com.garnorio.gameUnion.activities.app;

import android.os.Bundle;
import android.widget.TextView;

import com.garnorio.component.vo.ResultVo;
import com.garnorio.gameUnion.R;
import com.garnorio.gameUnion.app.BaseLoadingActivity;
import com.garnorio.gameUnion.request.GuildRequest;

import java.util.Map;

public class ActivityExActivity extends BaseLoadingActivity {
    /**
     * Parsed note, keyed by field name; null until a successful reply arrives.
     */
    private Map<String, String> notes;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setPageTitle(getString(R.string.activity_ex_title));
        setContentView(R.layout.user_activity_explain_layout);
        GuildRequest request = new GuildRequest();
        // The request carries one parameter, code = "scratchcard", under the same "notes.detail"
        // key that loadData is given.
        request.getOrCreateParams("notes.detail").put("code", "scratchcard");
        loadData(new ActivityExTypeToken(this).getType(), request, "notes.detail");
    }

    @Override
    public void onResult(ResultVo<?> result) {
        if (result != null && result.isSuccess) {
            // This unchecked cast relies on ActivityExTypeToken having told the parser to build a
            // Map<String, String> here.
            notes = (Map<String, String>) result.results;
            showActivityDetails();
        }
    }

    private void showActivityDetails() {
        // A missing "title" or "description" key passes null to setText.
        if (notes != null) {
            TextView titleText = (TextView) findViewById(R.id.activity_title);
            TextView contentText = (TextView) findViewById(R.id.activity_content);
            titleText.setText(notes.get("title"));
            contentText.setText(notes.get("description"));
        }
    }
}
