// Stand-in for the IM SDK's Base64: android.util.Base64 without line breaks.
package com.synelix.sdk.platformtools;

public class Base64 {
	public static String encode(byte[] data) {
		return android.util.Base64.encodeToString(data, android.util.Base64.NO_WRAP);
	}
}
