/*
 * Holds one game's data as public fields: titles, images, category, description, package details,
 * release time, screenshots and gift bags. Implementing Serializable lets an instance be put whole
 * into an Intent or Bundle.
 */
package com.garnorio.gameUnion.guild.vo;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * 游戏
 */
public class AppInfo implements Serializable {
	/**
	 * Fixed so data serialized earlier can still be read after compatible field changes.
	 */
	private static final long serialVersionUID = 1L;

	public int id;
	public String title;
	public String icon;
	public String cover;
	public String small_cover;
	public boolean hot_flag;
	public String forum_area_url;
	public String category_name;
	public String description;
	/** 安装包地址 */
	public String download;
	public long download_size;
	/** 秒 */
	public long released_datetime;
	public String summary;
	public String package_name;
	public int package_id;
	public String package_title;
	public ArrayList<ScreenshotVo> screenshots;
	public ArrayList<GiftBagInfo> giftbags;
	public ArrayList<GiftBagInfo> canApplyGiftbagList;
}
