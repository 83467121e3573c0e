/*
 * Static entry points for the guild dialogs. Each method builds one dialog from its arguments and
 * shows it at once without returning it, so callers cannot keep or dismiss it. Results reach
 * callers only through the listener arguments that some of the methods take.
 */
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
    public static void showReportGuild(Context context, GuildInfo guildInfo) {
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
    public static void showRejectApply(Context context, String applyId, RejectResultListener listener) {
        Dialog dialog = new RejectApplyDialog(context, applyId, listener);
        dialog.show();
    }

    /**
     * 显示添加头衔对话框
     */
    public static void showAddTitle(Context context, String guildId, String userId) {
        // The argument order matches the dialog constructor: guild id first, then user id.
        Dialog dialog = new AddTitleDialog(context, guildId, userId);
        dialog.show();
    }

    /**
     * 显示删除公会成员对话框
     */
    public static void showDeleteMember(Context context, String guildId, String userId,
                                        OnMemberDeletedListener callback) {
        // The single userId is passed as the dialog's userIds value, which is sent as-is.
        Dialog dialog = new DeleteMemberDialog(context, guildId, userId, callback);
        dialog.show();
    }

    /**
     * 显示编辑公会属性对话框
     */
    public static void showEditProfile(Context context, final String title, final String fieldName, final GuildInfo guildInfo
    , OnProfileUpdatedListener callback) {
            // fieldName becomes the request parameter key, and title is used as the dialog's title
            // text.
            Dialog dialog = new EditGuildProfileDialog(context, title, fieldName, guildInfo, callback);
            dialog.show();
    }

    /**
     * 显示公会文本对话框
     */
    public static void showPresidentApply(Context context, String guildId, String giftbagId,
                                           String applyCount) {
         // Both ids and the count are passed through unchanged.
         Dialog dialog = new PresidentApplyDialog(context, guildId, giftbagId, applyCount);
         dialog.show();
    }

    /**
     * 显示公会成员选择对话框
     * */
    public static void showMemberDialog(Context context, String role, String guildId, String userId, OnMemberDeletedListener callback) {
        // role, guildId and userId are forwarded in that order, together with the deletion
        // listener.
        new MemberListDialog(context, role, guildId, userId, callback).show();
    }

    /**
     * 显示创建公会成功后的对话框
     */
    public static void showCreateUnionSuccess(Context context, String guildId, boolean goMyGuild) {
        // goMyGuild decides whether the complete button opens MyGuildActivity; the invite path
        // passes the flag on as an extra instead.
        new CreateUnionSuccessDialog(context, guildId, goMyGuild).show();
    }

    /**
     * 显示删除公会对话框
     * */
    public static void showDismissGuild(Context context, GuildInfo guildInfo){
        new DismissDialog(context, guildInfo).show();
    }

    /**
     * 显示退会对话框
     * */
    public static void showExitUnion(Context context, GuildInfo guildInfo){
        // Leaving reports no result to the caller; only toasts show the outcome.
        new ExitUnionDialog(context, guildInfo).show();
    }
}
