/*
 * Forwards the exit dialog's Exit button to DemoExitListener.onExit; the AlertDialog closes itself
 * on the click.
 */
package net.draroren.android.demosdk;

import android.content.DialogInterface;

final class ExitConfirmListener implements DialogInterface.OnClickListener {

    final DemoExitListener listener;

    ExitConfirmListener(DemoExitListener listener) {
        this.listener = listener;
    }

    @Override
    public void onClick(DialogInterface dialogInterface, int i) {
        this.listener.onExit();
    }
}
