/*
 * Holds one of today's tasks: its title and text, plus paired coin and experience counters, each
 * with a got count beside a max count.
 */
package com.garnorio.gameUnion.guild.vo;

/**
 * 今日任务的完成情况
 */
public class TaskStatusVo {
	public String actionTitle;
	public String actionDescription;
	public int changeCoin;
	public int changeExperience;
	public int getCoinCount;
	public int maxChangeCoinCount;
	public int getExperienceCount;
	public int maxChangeExperienceCount;
}
