package net.draroren.android.base.global;

/**
 * Process-wide SDK settings given at init: the test mode and the SDK id.
 */
public class GlobalConfig {

    private static boolean testMode = false;

    private static int sdkId;

    public static boolean isTestMode() {
        return testMode;
    }

    public static void setTestMode(boolean testMode) {
        GlobalConfig.testMode = testMode;
    }

    public static int getSdkId() {
        return sdkId;
    }

    public static void setSdkId(int sdkId) {
        GlobalConfig.sdkId = sdkId;
    }
}
