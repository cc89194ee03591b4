/*
 * Receives a pay or charge result code with its message.
 */
package net.draroren.android.base.interfaces;

public interface YMPayResultListener {
    public void onPayResult(int code, String msg);
}
