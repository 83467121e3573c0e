/*
 * Stores a 32-bit value in an int and exposes it as unsigned: longValue, doubleValue, floatValue
 * and toString read it as 0 to 4294967295, while intValue returns the raw signed int.
 */
package com.synelix.sdk.core.algorithm;

/**
 * sdk 牌照号码
 * 
 * 
 */
public class SDKUIN extends Number {
	private static final long serialVersionUID = 1L;
	private int uin = 0;

	public SDKUIN(int value) {
		this.uin = value;
	}

	public SDKUIN(long value) {
		// Only the low 32 bits are kept. For example, 4294967295L is stored as -1, and longValue
		// returns 4294967295 again.
		this.uin = (int) (value & 0xFFFFFFFFL);
	}

	public double doubleValue() {
		return longValue();
	}

	public float floatValue() {
		return longValue();
	}

	public int intValue() {
		return uin;
	}

	public long longValue() {
		return uin & 0xFFFFFFFFL;
	}

	public String toString() {
		return String.valueOf(this.longValue());
	}

	/**
	 * "4294967295" returns -1. A non-numeric or null string returns 0, and longer values are
	 * truncated to 32 bits.
	 */
	public static int parseSDKUIN(String val) {
		int ret = 0;
		try {
			ret = new SDKUIN(Long.valueOf(val)).intValue();
		} catch (Exception e) {
			// not a number: fall back to 0
		}
		return ret;
	}
}
