/*
 * Receives the anti-addiction query result: 0 for not verified, 1 for minor, 2 for adult.
 */
package net.draroren.android.demosdk;

public interface DemoAntiAddictionQueryListener {

    void onFinished(int type);
}
