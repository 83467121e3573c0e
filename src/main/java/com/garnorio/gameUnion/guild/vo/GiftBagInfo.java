/*
 * Holds one guild gift pack: its ids, texts, take status, card code, remaining and applied counts,
 * expiry in seconds and package fields. GuildInfo keeps a list of these, and being Serializable
 * lets them be serialized with it.
 */
package com.garnorio.gameUnion.guild.vo;

import java.io.Serializable;

/**
 * 礼包
 */
public class GiftBagInfo implements Serializable {
	private static final long serialVersionUID = 1L;

	public int guild_giftbag_id;
	public int giftbag_id;
	public String giftbag_name;
	public String giftbag_summary;
	/** untake 未领取，took 已领取，其他为审核中 */
	public String take_status;
	public String giftcard_code;
	public int remaining_count;
	public int cards_remaining_count;
	public int sum_apply_count;
	/** 秒 */
	public long expiry_date;
	public boolean need_audit;
	public String usage_description;
	public String issue_description;
	public String package_icon;
	public String package_name;
	public String package_title;
	public int package_id;
	public String forum_area_url;
}
