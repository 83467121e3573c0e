// Stand-in for the IM SDK's ECApplicationContext: keeps the SDK's context.
package com.synelix.sdk.platformtools;

import android.content.Context;

public class ECApplicationContext {
	private static Context context;

	public static void setContext(Context context) {
		ECApplicationContext.context = context;
	}
}
