/*
 * Holds the user, pay and init listeners in static fields, so AbstractGameSdk and the
 * update-dialog click listeners share them across the process. Each setter replaces the previous
 * listener, and each getter returns null until its setter has run.
 */
package net.draroren.android.base.manager;

import net.draroren.android.base.interfaces.YMInitSDKListener;
import net.draroren.android.base.interfaces.YMPayResultListener;
import net.draroren.android.base.interfaces.YMUserListener;

/**
 * Global static registry for SDK callback listeners.
 */
public class CallbackRegistry {

    private static YMUserListener userListener;
    private static YMPayResultListener payResultListener;
    private static YMInitSDKListener initSdkListener;

    public static YMUserListener getUserListener() {
        return userListener;
    }

    public static void setUserListener(YMUserListener listener) {
        userListener = listener;
    }

    public static YMPayResultListener getPayResultListener() {
        return payResultListener;
    }

    public static void setPayResultListener(YMPayResultListener listener) {
        payResultListener = listener;
    }

    public static YMInitSDKListener getInitSdkListener() {
        return initSdkListener;
    }

    public static void setInitSdkListener(YMInitSDKListener listener) {
        initSdkListener = listener;
    }
}
