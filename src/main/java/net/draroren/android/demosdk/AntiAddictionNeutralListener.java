/*
 * Reports the anti-addiction dialog's "Minor" neutral button as result type 1 to the query
 * listener, ignoring the button index the dialog passes.
 */
package net.draroren.android.demosdk;

import android.content.DialogInterface;

final class AntiAddictionNeutralListener implements DialogInterface.OnClickListener {

    final DemoAntiAddictionQueryListener listener;

    AntiAddictionNeutralListener(DemoAntiAddictionQueryListener listener) {
        this.listener = listener;
    }

    @Override
    public void onClick(DialogInterface dialogInterface, int i) {
        listener.onFinished(1);
    }
}
