/*
 * On cancelling the pay dialog, e.g. by back, reports CANCEL with the cp order id and amount to
 * DemoIFManager's pay listener. Nothing is reported without a listener.
 */
package net.draroren.android.demosdk;

import android.content.DialogInterface;

final class PayCancelListener implements DialogInterface.OnCancelListener {

    final String cpOrderId;
    final int amount;

    PayCancelListener(String cpOrderId, int amount) {
        this.cpOrderId = cpOrderId;
        this.amount = amount;
    }

    @Override
    public void onCancel(DialogInterface dialogInterface) {
        if (DemoIFManager.getPayListener() != null) {
            DemoIFManager.getPayListener().onPayResult(DemoPayListener.CANCEL, cpOrderId,amount);
        }
    }
}
