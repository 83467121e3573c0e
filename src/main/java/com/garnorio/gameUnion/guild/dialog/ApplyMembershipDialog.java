/*
 * Input dialog for asking to join a guild. onCreate wires the confirm button and pre-fills the
 * text box with a default message. A click calls submitApply, which reads the box, rejects empty
 * text with a toast, and otherwise sends guildMember.join with the guild id and the message.
 * ApplyMembershipCallback then reports the reply and forwards the result code to the
 * OnApplyResultListener.
 */
package com.garnorio.gameUnion.guild.dialog;

import android.content.Context;
import android.content.res.Resources;
import android.os.Bundle;
import android.text.TextUtils;
import android.widget.EditText;
import android.widget.Toast;

import com.google.gson.reflect.TypeToken;
import com.garnorio.gameUnion.R;
import com.garnorio.gameUnion.b.BaseInputDialog;
import com.garnorio.gameUnion.guild.action.GuildActions;
import com.garnorio.gameUnion.guild.vo.GuildInfo;
import com.garnorio.gameUnion.request.GuildRequest;
import com.garnorio.gameUnion.request.ParamsRequest;

import java.util.TreeMap;

/**
 * 申请加入公会
 */
public class ApplyMembershipDialog extends BaseInputDialog {

    GuildInfo guildInfo;
    /**
     * May be null; ApplyMembershipCallback checks it before use.
     */
    OnApplyResultListener listener;

    public ApplyMembershipDialog(Context context, GuildInfo guildInfo, OnApplyResultListener listener) {
        super(context);
        Resources resources = getContext().getResources();
        String title = resources.getString(R.string.apply_membership);
        setTitleText(title);
        this.guildInfo = guildInfo;
        this.listener = listener;
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        findViewById(R.id.confirm).setOnClickListener(new ApplyMembershipClickListener(this));
        editText.setText(R.string.text_join_guild);
        // Puts the cursor after the pre-filled text so typing appends to it. For example, a
        // 12-character default leaves the cursor at position 12.
        editText.setSelection(editText.getText().toString().length());
    }


    final void submitApply() {
        EditText mEditText = (EditText) findViewById(R.id.edit);
        String text = mEditText.getText().toString();
        // 判断输入的内容是否为空
        if (TextUtils.isEmpty(text)) {
            Toast.makeText(getContext(), R.string.please_input_content, Toast.LENGTH_SHORT).show();
        } else {
            GuildRequest guildRequest = new GuildRequest();
            TreeMap<String, String> params = guildRequest.getOrCreateParams("guildMember.join");
            // The + "" concatenation turns the id into text, e.g. 42 becomes "42".
            params.put("guild_id", guildInfo.guild_id + "");
            params.put("apply_description", text);
            TypeToken token = new ApplyMembershipTypeToken(this);
            String urls[] = new String[]{"guildMember.join"};
            ParamsRequest paramsRequest = GuildActions.createRequest(getContext(), token.getType(), true, null, urls);
            paramsRequest.setListener(new ApplyMembershipCallback(this));
            paramsRequest.setParams(guildRequest);
            paramsRequest.loadPage(1);
        }
    }
}
