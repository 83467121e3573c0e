// Stand-in for the IM SDK's ECSDKUtils: number parsing with a fallback.
package com.synelix.sdk.platformtools;

public class ECSDKUtils {
	public static int getInt(String value, int def) {
		try {
			return Integer.parseInt(value);
		} catch (NumberFormatException e) {
			return def;
		}
	}
}
