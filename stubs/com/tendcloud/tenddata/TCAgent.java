// Stand-in for the TalkingData analytics SDK (not rebuilt): lets the app's calls run and sends nothing.
package com.tendcloud.tenddata;

import android.app.Activity;
import android.content.Context;

public final class TCAgent {

    public static void init(Context context) {
    }

    public static void onResume(Activity activity) {
    }

    public static void onPause(Activity activity) {
    }
}
