/*
 * Message dialog shown after a guild is created, with its two buttons relabeled and given their
 * own listeners. It holds the context, guild id and goMyGuild flag that both listeners read when
 * they close the dialog and move to another screen.
 */
package com.garnorio.gameUnion.guild.dialog;

import android.content.Context;
import android.content.res.Resources;
import android.os.Bundle;
import android.widget.TextView;

import com.garnorio.gameUnion.R;
import com.garnorio.gameUnion.b.MessageDialog;

/**
 * 创建公会成功后弹出
 */
public class CreateUnionSuccessDialog extends MessageDialog {

    /**
     * Kept exactly as passed in, because the listeners test it with instanceof Activity before
     * finishing that screen.
     */
    Context context;
    String guildId;
    boolean goMyGuild;

    public CreateUnionSuccessDialog(Context context, String guildId, boolean goMyGuild) {
        super(context);
        Resources resources = getContext().getResources();
        setMessage(resources.getString(R.string.create_union_succee_tips));
        hideTitle();
        this.context = context;
        this.guildId = guildId;
        this.goMyGuild = goMyGuild;
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Back presses and outside touches cannot close the dialog, so one of the two buttons must
        // be used.
        setCancelable(false);
        ((TextView) findViewById(R.id.cancel)).setText(R.string.complete);
        ((TextView) findViewById(R.id.confirm)).setText(R.string.invite);
        findViewById(R.id.confirm).setOnClickListener(new CreateUnionInviteClickListener(this));
        findViewById(R.id.cancel).setOnClickListener(new CreateUnionCompleteClickListener(this));
    }
}
