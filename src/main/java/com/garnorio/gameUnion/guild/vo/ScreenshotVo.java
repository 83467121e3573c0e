/*
 * Holds one game screenshot as two image strings: preview and large.
 */
package com.garnorio.gameUnion.guild.vo;

import java.io.Serializable;

/**
 * 游戏截图：预览图和大图
 */
public class ScreenshotVo implements Serializable {
	private static final long serialVersionUID = 1L;

	public String preview;
	public String large;
}
