/*
 * Holds process-wide SDK settings in static fields with plain getters and setters. The log level
 * starts at 0 and debug mode is off until they are set.
 */
package net.draroren.android.base.global;

public class SdkState {

    private static int logLevel;

    private static boolean debugEnabled = false;


    public static int getLogLevel() {
        return logLevel;
    }

    public static void setLogLevel(int logLevel) {
        SdkState.logLevel = logLevel;
    }

    public static boolean isDebugEnabled() {
        return debugEnabled;
    }

    public static void setDebugEnabled(boolean debugEnabled) {
        SdkState.debugEnabled = debugEnabled;
    }
}
