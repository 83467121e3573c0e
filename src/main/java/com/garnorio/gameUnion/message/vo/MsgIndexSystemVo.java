/*
 * Pairs the latest system message with a count, as plain public fields with no logic.
 */
package com.garnorio.gameUnion.message.vo;

/**
 * @Description 系统消息的集合
 */
public class MsgIndexSystemVo {
    public MsgVo last_msg;
    public int new_count;
}
