/*
 * Callback for login results and logouts coming from the demo dialogs and the float bar.
 */
package net.draroren.android.demosdk;

public interface DemoUserListener {

    void onLoginSuccess(DemoUser user);

    void onLoginFailed(String reason);

    void onLogout();
}
