/*
 * Reports a cancelled login dialog as onLoginFailed with reason LoginCancel, when a user listener
 * is registered.
 */
package net.draroren.android.demosdk;

import android.content.DialogInterface;

final class LoginCancelListener implements DialogInterface.OnCancelListener {

    @Override
    public void onCancel(DialogInterface dialogInterface) {
        if (DemoIFManager.getUserListener() != null) {
            DemoIFManager.getUserListener().onLoginFailed("LoginCancel");
        }
    }
}
