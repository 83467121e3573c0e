// Stand-in for the IM SDK's UserAgentUtils: the device's user agent.
package com.synelix.sdk.platformtools;

import android.content.Context;
import android.os.Build;

public class UserAgentUtils {
	public static String getUser_Agent(Context context) {
		return "Android;" + Build.VERSION.RELEASE + ";" + Build.MODEL + ";" + context.getPackageName();
	}
}
