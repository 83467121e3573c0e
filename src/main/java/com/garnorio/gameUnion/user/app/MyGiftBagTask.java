/*
 * Loads the signed-in user's gift bags page by page through PagedRequest. The constructor hands
 * the superclass the parse type from MyGiftBagTypeToken and the action name, then builds the
 * request params. Each reply comes back in handleResult, which flattens the per-app lists into one
 * list of gift bags and reports the load state.
 */
package com.garnorio.gameUnion.user.app;

import android.content.Context;

import com.garnorio.component.vo.ResultVo;
import com.garnorio.gameUnion.guild.vo.AppInfo;
import com.garnorio.gameUnion.guild.vo.GiftBagInfo;
import com.garnorio.gameUnion.request.GuildRequest;
import com.garnorio.gameUnion.request.PagedRequest;
import com.garnorio.gameUnion.user.UserManager;

import java.util.ArrayList;

/** 我的礼包 组织数据并在这里做分页 */
class MyGiftBagTask extends PagedRequest {
    final MyGifBagActivity activity;
    /**
     * activity is assigned before requestGiftBags runs, and the params are set inside the
     * constructor, so each task carries the user id UserManager held when it was built.
     */
    public MyGiftBagTask(MyGifBagActivity activity, Context context) { super(context, new MyGiftBagTypeToken(activity).getType(), "guild.myGuildGiftbag"); this.activity = activity; requestGiftBags(); }
    /** 构建请求 获取我的礼包 */
    private void requestGiftBags() {
        GuildRequest entity = new GuildRequest();
        entity.getOrCreateParams("guild.myGuildGiftbag").put("user_id", UserManager.getUserId());
        setParams(entity);
    }
    /**
     * 分页请求结束后回调
     * @param vo 返回的数据
     * @param action 请求时的ACTION
     */
    @Override
    public void handleResult(ResultVo<?> vo, int action){
        if (vo.isSuccess) {
            if (vo.count > 0) {
                // The server groups gift bags by app, so this cast relies on the type token's
                // ArrayList of AppInfo.
                ArrayList<AppInfo> result = (ArrayList<AppInfo>) vo.results;
                ArrayList<GiftBagInfo> infoArrayList = new ArrayList<>();
                // 拆分礼包信息
                for (AppInfo appInfo : result) {
                    for (GiftBagInfo info : appInfo.giftbags) {
                        // 将应用信息赋值到每个礼包中
                        info.package_title = appInfo.package_title;
                        info.package_name = appInfo.package_name;
                        info.forum_area_url = appInfo.forum_area_url;
                        info.package_id = appInfo.package_id;
                        infoArrayList.add(info);
                    }
                }
                // More pages remain while curPage < totalPages. Page 2 of 3 gives STATE_LOADED
                // and page 3 of 3 gives STATE_COMPLETE.
                appendData(infoArrayList, vo.curPage < vo.totalPages ? STATE_LOADED : STATE_COMPLETE, action);
                // currentPage, inherited from PagedRequest, takes the page number the server
                // reports rather than being incremented here.
                currentPage = vo.curPage;
            } else {
                // A count of zero means there is nothing to add, so loading is marked complete
                // without appending.
                setState(STATE_COMPLETE, action);
            }
        } else {
            setState(STATE_ERROR, action);
        }
    }
}
