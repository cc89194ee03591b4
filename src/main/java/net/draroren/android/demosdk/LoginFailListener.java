/*
 * Reports the Login Fail button as onLoginFailed with reason LoginFail, when a user listener is
 * registered.
 */
package net.draroren.android.demosdk;

import android.content.DialogInterface;

final class LoginFailListener implements DialogInterface.OnClickListener {

    @Override
    public void onClick(DialogInterface dialogInterface, int i) {
        if (DemoIFManager.getUserListener() != null) {
            DemoIFManager.getUserListener().onLoginFailed("LoginFail");
        }
    }
}
