/*
 * List dialog for reporting a guild. The constructor loads the report reasons and the title.
 * onCreate wires the confirm button to ReportClickListener, which calls submitReport when
 * guildInfo and a selection are both present. submitReport sends "guild.report" with the guild id,
 * the selected reason value and the edit box text. It parses the reply with ReportResultType and
 * hands it to ReportCallback.
 */
package com.garnorio.gameUnion.guild.dialog;

import android.content.Context;
import android.content.res.Resources;
import android.os.Bundle;
import android.widget.EditText;

import com.garnorio.gameUnion.R;
import com.garnorio.gameUnion.guild.action.GuildActions;
import com.garnorio.gameUnion.guild.vo.GuildInfo;
import com.garnorio.gameUnion.request.GuildRequest;
import com.garnorio.gameUnion.request.ParamsRequest;
import com.garnorio.gameUnion.b.ListDialog;

import java.lang.reflect.Type;
import java.util.TreeMap;

public class ReportDialog extends ListDialog {

    GuildInfo guildInfo;

    public ReportDialog(Context context, GuildInfo guildInfo) {
        super(context);

        Resources resources = getContext().getResources();
        String[] items = resources.getStringArray(R.array.report_txt);

        setItems(items);
        setTitleText(resources.getString(R.string.report_union_txt));

        this.guildInfo = guildInfo;
    }

    final void submitReport() {
        // 请求参数
        GuildRequest request = new GuildRequest();
        TreeMap<String, String> params = request.getOrCreateParams("guild.report");
        // Concatenating with "" turns the id into a String for the params map.
        params.put("guild_id", "" + guildInfo.guild_id);
        params.put("report_reason_type", getSelectedValue());
        // The description is read from R.id.edit whatever reason was chosen, so it may be empty.
        params.put("report_description", ((EditText) findViewById(R.id.edit))
                .getText().toString());

        // 请求结果解析类
        Type type = new ReportResultType(this).getType();
        // 请求的所有方法
        String[] actions = new String[]{"guild.report"};
        // 发送请求
        ParamsRequest paramsRequest = GuildActions.createRequest(
                getContext(), type, true, null, actions);
        paramsRequest.setListener(new ReportCallback(this));
        paramsRequest.setParams(request);
        // The request is sent as page 1.
        paramsRequest.loadPage(1);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // 确定按钮监听器
        findViewById(R.id.confirm).setOnClickListener(
                new ReportClickListener(this));
    }

}
