package net.draroren.android.base.interfaces;

/**
 * Result of the SDK's init: code 0 when it succeeded, any other code when it failed.
 */
public interface YMInitSDKListener {
    public void onInitFinish(int code, String msg);
}
