/*
 * Handles taps on the floating logout button by notifying the registered user listener, if there
 * is one.
 */
package net.draroren.android.demosdk;

import android.view.View;

final class LogoutClickListener implements View.OnClickListener {

    @Override
    public void onClick(View view) {
        if (DemoIFManager.getUserListener() != null) {
            DemoIFManager.getUserListener().onLogout();
        }
    }
}
