/*
 * Maps one home-page response that carries two results, each keyed by its API method name through
 * @SerializedName: the game package list and the banner ads.
 */
package com.garnorio.gameUnion.guild.vo;

import com.garnorio.component.vo.AdVo;
import com.garnorio.component.vo.ResultVo;
import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

/**
 * 首页一次请求的两个结果：游戏列表和广告
 */
public class HomeGameList {
	@SerializedName("topic.package")
	public ResultVo<ArrayList<AppInfo>> GameList;
	@SerializedName("common.advList")
	public ResultVo<ArrayList<AdVo>> bannerAd;
}
