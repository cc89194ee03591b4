/*
 * Handles both the Continue button and cancelling the exit dialog, so Back and outside touches
 * resume the game through onContinue, just as Continue does.
 */
package net.draroren.android.demosdk;

import android.content.DialogInterface;

final class ExitContinueListener implements DialogInterface.OnClickListener, DialogInterface.OnCancelListener {

    final DemoExitListener listener;

    ExitContinueListener(DemoExitListener listener) {
        this.listener = listener;
    }

    @Override
    public void onClick(DialogInterface dialogInterface, int i) {
        listener.onContinue();
    }

    @Override
    public void onCancel(DialogInterface dialogInterface) {
        listener.onContinue();
    }
}
