/*
 * Reports the anti-addiction dialog's "Not Verified" button as result type 0 to the query
 * listener, ignoring the button index the dialog passes.
 */
package net.draroren.android.demosdk;

import android.content.DialogInterface;

final class AntiAddictionNegativeListener implements DialogInterface.OnClickListener {

    final DemoAntiAddictionQueryListener listener;

    AntiAddictionNegativeListener(DemoAntiAddictionQueryListener listener) {
        this.listener = listener;
    }

    @Override
    public void onClick(DialogInterface dialogInterface, int i) {
        listener.onFinished(0);
    }
}
