/*
 * Renders one user waiting for approval of a gift bag application, and lets the guild side approve
 * it or open a menu of other actions. bindData copies the user's details into the row and records
 * the adapter and row index. The agree button sends guildGiftbag.agreeUserApply for the user's
 * apply_id. The menu button is bound to the same apply_id, with this row as both its listener and
 * its callback. Either onResult overload removes the row from the adapter when it reports true.
 */
package com.garnorio.gameUnion.guild.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.garnorio.component.DataItem;
import com.garnorio.component.DataListAdapter;
import com.garnorio.gameUnion.R;
import com.garnorio.gameUnion.guild.action.GuildActions;
import com.garnorio.gameUnion.guild.dialog.RejectResultListener;
import com.garnorio.gameUnion.c.ImageLoader;
import com.garnorio.gameUnion.request.GuildRequest;
import com.garnorio.gameUnion.request.ParamsRequest;
import com.garnorio.gameUnion.user.vo.UserInfo;
import com.garnorio.gameUnion.util.AppUtils;

import java.util.TreeMap;

/**
 * 礼包待审核用户条目
 */
public class GiftbagWaitaudiUserItem extends RelativeLayout implements View.OnClickListener,
        DataItem, RejectResultListener,ResultCallback {

    private ImageView userIcon; // 用户头像
    private TextView userName; // 用户名称
    private TextView desText; // 最后登录时间


    /**
     * Set by bindData; agreeApply reads apply_id from it, so a non-null bind has to happen before
     * agree is clicked.
     */
    private UserInfo userInfo;
    /**
     * Package-visible and filled by bindData, so onResult removes exactly the row index this view
     * was last bound to.
     */
    DataListAdapter<?> adapter;
    int position;

    private GuildGifUserMenuBtn menuBtn;

    public GiftbagWaitaudiUserItem(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * 同意申请
     */

    private void agreeApply() {
        GuildRequest request = new GuildRequest();
        TreeMap<String, String> params = request.getOrCreateParams("guildGiftbag.agreeUserApply");
        // The apply id is put into the parameter map kept under this method name inside the
        // request.
        params.put("apply_id",userInfo.apply_id);
        ParamsRequest paramsRequest = GuildActions.createRequest(
                getContext(),
                new GiftbagWaitaudiUserItemTypeToken(this).getType(),
                true,null,
                new String[]{"guildGiftbag.agreeUserApply"}
        );
        paramsRequest.setListener(new GiftbagWaitaudiUserItemCallback(this));
        paramsRequest.setParams(request);
        // Listener and params are attached before loadPage(1) starts the call; the reply goes to
        // GiftbagWaitaudiUserItemCallback, which is given this item.
        paramsRequest.loadPage(1);

    }

    @Override
    public void onResult(Boolean result) {
        // 操作成功后移除当前条目
        if (result) {
            adapter.removeItem(position);
        }
    }


    @Override
    public void bindData(Object data, int position, DataListAdapter<?> tDataListAdapter) {
        if (data != null) {
            this.position = position;
            adapter = tDataListAdapter;
            userInfo = (UserInfo) data;
            if (userInfo.icon != null && !userInfo.icon.equals("")) {
                ImageLoader imageLoader = new ImageLoader(userInfo.icon, userIcon);
                imageLoader.loadPlain();
            }
            // The nickname is shown when it is non-empty; otherwise the username is shown.
            userName.setText(userInfo.nick_name != null && !userInfo.nick_name.equals("")?userInfo.nick_name : userInfo.username);
            // The L in 1000L makes the product long, so seconds become milliseconds without
            // wrapping in int range; for example 90 becomes 90000.
            desText.setText(getResources().getString(R.string.last_login_date, AppUtils.formatDate(userInfo.last_login_time * 1000L, "yyyy-MM-dd")));
            // Selected for any sex value other than exactly "male", including null.
            userName.setSelected(userInfo.sex == null || !userInfo.sex.equals("male"));
            // This row is handed to the menu as both its reject listener and its ignore callback,
            // so the menu can report back through the onResult methods this class implements.
            menuBtn.bind(userInfo.apply_id, this, this);
        }
    }

    /**
     * Same removal as the Boolean overload, for the interface that reports a primitive boolean.
     */
    @Override
    public void onResult(boolean result) {
        // 操作成功后移除当前条目
        if (result) {
            adapter.removeItem(position);
        }
    }
    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.agree) {
            agreeApply();
        }
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        userIcon = (ImageView) findViewById(R.id.user_icon);
        userName = (TextView) findViewById(R.id.user_name);
        desText = (TextView) findViewById(R.id.des);

        // Only the agree button gets this listener, so onClick needs to check just that id.
        findViewById(R.id.agree).setOnClickListener(this);

        menuBtn = (GuildGifUserMenuBtn) findViewById(R.id.menu_btn);
    }




}
