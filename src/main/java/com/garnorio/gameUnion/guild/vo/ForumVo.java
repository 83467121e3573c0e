/*
 * Holds the title and link of one forum post, as listed in SearchAllList.
 */
package com.garnorio.gameUnion.guild.vo;

/**
 * 论坛帖子
 */
public class ForumVo {
	public String forum_topic_title;
	public String forum_topic_url;
}
