/*
 * Closes the real-name dialog on OK without notifying anyone, since that dialog has no result to
 * report.
 */
package net.draroren.android.demosdk;

import android.content.DialogInterface;

final class RealnameDismissListener implements DialogInterface.OnClickListener {

    @Override
    public void onClick(DialogInterface dialogInterface, int i) {
        dialogInterface.dismiss();
    }
}
