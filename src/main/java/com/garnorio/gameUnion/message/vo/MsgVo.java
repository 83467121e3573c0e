/*
 * Plain data holder for one message: id, title, image, content, time, a business id and a page
 * target. It has no logic.
 */
package com.garnorio.gameUnion.message.vo;

/**
 * @Description 消息的类型
 */
public class MsgVo {
    public int msg_id;
    public String msg_title;
    public String msg_image;
    public long publish_time;
    public long biz_id;
    public String page_name;
    public String page_url;
    public String msg_content;
}
