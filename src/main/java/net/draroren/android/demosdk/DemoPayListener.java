/*
 * Callback for payment dialog outcomes: code is SUCCESS, FAILED or CANCEL, passed back with the
 * order id and amount the dialog was opened with.
 */
package net.draroren.android.demosdk;

public interface DemoPayListener {

    public static final int SUCCESS = 0;

    public static final int FAILED = 1;

    public static final int CANCEL = 2;

    void onPayResult(int code, String cpOrderId, int amount);
}
