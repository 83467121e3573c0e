package com.garnorio.gameUnion.guild.dialog;

import android.app.Dialog;
import android.content.Context;

import com.garnorio.gameUnion.guild.vo.GuildInfo;

/**
 * 公会相关的对话框
 */
public class GuildDialogs {

    /**
     * 显示举报公会对话框
     */
    public static void showGuildInfo(Context context, GuildInfo guildInfo) {
        // Each call builds a new dialog. Nothing is reused or deduplicated, so repeated calls
        // stack dialogs.
        Dialog dialog = new ReportDialog(context, guildInfo);
        dialog.show();
    }

    /**
     * 显示申请加入对话框
     */
    public static void showApplyMembership(Context context, GuildInfo guildInfo,
                                           OnApplyResultListener listener) {
        Dialog dialog = new ApplyMembershipDialog(context, guildInfo, listener);
        dialog.show();
    }

    /**
     * 显示驳回申请对话框
     */
    public static void showTextDialog(Context context, String content, RejectResultListener listener) {
        Dialog dialog = new RejectApplyDialog(context, content, listener);
        dialog.show();
    }

    /**
     * 显示添加头衔对话框
     */
    public static void showAddTitle(Context context, String guildId, String userId) {
        Dialog dialog = new AddTitleDialog(context, guildId, userId);
        dialog.show();
    }

    /**
     * 显示删除公会成员对话框
     */
    public static void showDeleteMember(Context context, String guildId, String userId,
                                        OnMemberDeletedListener callback) {
        // The single userId becomes the dialog's userIds value and is sent as given.
        Dialog dialog = new DeleteMemberDialog(context, guildId, userId, callback);
        dialog.show();
    }

    /**
     * 显示编辑公会属性对话框
     */
    public static void showEditProfile(Context context, final String name, final String fieldName, final GuildInfo guildInfo
    , OnProfileUpdatedListener callback) {
            Dialog dialog = new EditGuildProfileDialog(context, name, fieldName, guildInfo, callback);
            dialog.show();
    }

    /**
     * 显示公会文本对话框
     */
    public static void showGuildTextDialog(Context context, String giftbagId, String giftbag_id,
                                           String apply_description) {
         // Both ids and the description are passed through unchanged.
         Dialog dialog = new PresidentApplyDialog(context, giftbagId, giftbag_id, apply_description);
         dialog.show();
    }

    /**
     * 显示公会成员选择对话框
     * */
    public static void showMemberDialog(Context context, String guildId, String userId, String request_user_id, OnMemberDeletedListener callback) {
        // No reference is kept, so callers cannot dismiss it later.
        new MemberListDialog(context, guildId, userId, request_user_id, callback).show();
    }

    /**
     * 显示创建公会成功后的对话框
     */
    public static void showCreateUnionSuccess(Context context, String guildId, boolean goMyGuild) {
        new CreateUnionSuccessDialog(context, guildId, goMyGuild).show();
    }

    /**
     * 显示删除公会对话框
     * */
    public static void showGuildDialog(Context context, GuildInfo guildInfo){
        // Unlike the delete-member and edit dialogs, no result listener is taken here.
        new DismissDialog(context, guildInfo).show();
    }

    /**
     * 显示退会对话框
     * */
    public static void showExitUnion(Context context, GuildInfo guildInfo){
        new ExitUnionDialog(context, guildInfo).show();
    }
}
