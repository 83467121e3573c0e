package com.garnorio.component.vo;

/**
 * Plain data holder; every field is public and starts as null.
 */
public class AdVo {
	/**
	 * 图片地址
	 */
	public String cover;
	/**
	 * 标题
	 */
	public String title;
	/**
	 * 内容类型
	 */
	public String content_type;
	/**
	 * 内容地址
	 */
	public String content_url;
	/**
	 * 对象id
	 */
	public String object_id;
	/**
	 * 页面地址
	 */
	public String page_url;
}
