/*
 * Option dialog in which a president picks a reason for rejecting a gift-bag application. The
 * constructor loads the reasons and the title. The confirm button, through RejectClickListener,
 * calls submitReject, which sends "guildGiftbag.rejectUserApply". RejectCallback then reports the
 * outcome to resultListener.
 */
package com.garnorio.gameUnion.guild.dialog;

import android.content.Context;
import android.content.res.Resources;
import android.os.Bundle;
import android.widget.EditText;
import android.widget.Toast;

import com.garnorio.gameUnion.R;
import com.garnorio.gameUnion.guild.action.GuildActions;
import com.garnorio.gameUnion.request.GuildRequest;
import com.garnorio.gameUnion.request.ParamsRequest;
import com.garnorio.gameUnion.user.UserManager;

import java.lang.reflect.Type;
import java.util.TreeMap;

/**
 * 会长对申请领取礼包理由拒绝
 */
public class RejectApplyDialog extends OptionListDialog {
    //申请Id
    String applyId;
    //拒绝结果回调
    RejectResultListener resultListener;

    public RejectApplyDialog(Context context, String applyId, RejectResultListener resultListener) {
        super(context);

        Resources resources = getContext().getResources();
        // Each entry must have the "text~value" form, because OptionListDialog splits the entries
        // on "~".
        String[] reasons = resources.getStringArray(R.array.refuse_txt);

        setOptions(reasons);
        setTitleText(resources.getString(R.string.refuse_txt));
        this.applyId = applyId;
        this.resultListener = resultListener;
    }

    final void submitReject() {
        // This needs a non-null selection, which RejectClickListener checks before calling.
        // Selecting "other" with an empty edit box shows the R.string.other_msg toast and sends
        // nothing. Any other value, or "other" with typed text, goes ahead.
        if (!getSelectedValue().equals("other") ||
                !((EditText) findViewById(R.id.edit)).getText().toString().equals("")) {

            // 请求结果解析类
            Type type = new RejectResultType(this).getType();
            // 请求的所有方法
            String[] actions = new String[]{"guildGiftbag.rejectUserApply"};
            // 请求参数
            GuildRequest request = new GuildRequest();
            TreeMap<String, String> params = request.getOrCreateParams(actions[0]);
            params.put("apply_id", applyId);
            // The acting user's id comes from UserManager.
            params.put("current_user_id", UserManager.getUserId());
            // The chosen row's tag tells the server which kind of reason was picked.
            params.put("reject_reason_type", getSelectedValue());//拒绝哪种理由
            if (getSelectedValue().equals("other")) { // EditText取值
                params.put("reject_reason", ((EditText) findViewById(R.id.edit)).getText().toString());//拒绝理由
            } else {
                params.put("reject_reason", getSelectedText()); // 选中项文本
            }

            // 发送请求
            ParamsRequest paramsRequest = GuildActions.createRequest(getContext(), type, true, null, actions);
            paramsRequest.setListener(new RejectCallback(this));
            paramsRequest.setParams(request);
            // The request is sent as page 1, and the reply reaches RejectCallback.
            paramsRequest.loadPage(1);

        } else {
            Toast.makeText(getContext(), getContext().getString(R.string.other_msg),
                    Toast.LENGTH_SHORT).show();
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // 确定按钮监听器
        findViewById(R.id.confirm).setOnClickListener(new RejectClickListener(this));
    }
}
