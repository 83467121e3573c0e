/*
 * Input dialog that edits one guild field chosen by the caller. The title is shown as given and
 * the field name becomes the request parameter key. Confirm leads to updateProfile, which sends
 * guild.updateProfile with the guild id and the typed text.
 */
package com.garnorio.gameUnion.guild.dialog;

import android.content.Context;
import android.os.Bundle;
import android.widget.EditText;

import com.garnorio.gameUnion.R;
import com.garnorio.gameUnion.b.BaseInputDialog;
import com.garnorio.gameUnion.guild.action.GuildActions;
import com.garnorio.gameUnion.guild.vo.GuildInfo;
import com.garnorio.gameUnion.request.GuildRequest;

import java.util.TreeMap;

/**
 * 公会属性编辑
 */
public class EditGuildProfileDialog extends BaseInputDialog {

    /**
     * Used verbatim as the request parameter key for the new value.
     */
    private String fieldName;
    GuildInfo guildInfo;
    OnProfileUpdatedListener callback;

    public EditGuildProfileDialog(Context context, String title, String fieldName,
                                  GuildInfo guildInfo, OnProfileUpdatedListener callback) {
        super(context);
        this.fieldName = fieldName;
        setTitleText(title);
        this.guildInfo = guildInfo;
        this.callback = callback;
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        findViewById(R.id.confirm).setOnClickListener(new EditGuildProfileClickListener(this));
    }

    final void updateProfile() {
        EditText mEditText = (EditText) findViewById(R.id.edit);
        String text = mEditText.getText().toString();
        // Empty input sends nothing and leaves the dialog open, with no toast.
        if (text != null && !text.equals("")) {
            GuildRequest guildRequest = new GuildRequest();
            TreeMap<String, String> params = guildRequest.getOrCreateParams("guild.updateProfile");
            params.put("guild_id", guildInfo.guild_id + "");
            params.put(fieldName, text);
            // Unlike the other dialogs here, this one goes through GuildActions.sendRequest with
            // the method name directly. The callback also receives the text that was sent.
            GuildActions.sendRequest(getContext(), "guild.updateProfile", guildRequest, true, null, new EditGuildProfileCallback(this, text));
        }
    }
}
