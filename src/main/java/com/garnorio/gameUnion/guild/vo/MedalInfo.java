/*
 * Guild medal carrying no fields; GuildInfo keeps a list of them.
 */
package com.garnorio.gameUnion.guild.vo;

import java.io.Serializable;

/**
 * 公会勋章
 */
public class MedalInfo implements Serializable {
	private static final long serialVersionUID = 1L;
}
