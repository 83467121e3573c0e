// Stand-in for the easyframework library (not served by any registry): the members the app calls.
package com.easyframework.config;

/** Framework-wide settings; the app only asks for the defaults. */
public final class FrameworkConfig {
    private static boolean initialized;

    public static void init() {
        initialized = true;
    }

    public static boolean isInitialized() {
        return initialized;
    }
}
