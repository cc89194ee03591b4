/*
 * Reports the anti-addiction dialog's "Adult" positive button as result type 2 to the query
 * listener, ignoring the button index the dialog passes.
 */
package net.draroren.android.demosdk;

import android.content.DialogInterface;

final class AntiAddictionPositiveListener implements DialogInterface.OnClickListener {

    final DemoAntiAddictionQueryListener listener;

    AntiAddictionPositiveListener(DemoAntiAddictionQueryListener listener) {
        this.listener = listener;
    }

    @Override
    public void onClick(DialogInterface dialogInterface, int i) {
        listener.onFinished(2);
    }
}
