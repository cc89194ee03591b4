/*
 * Charge dialog button handler that reports SUCCESS with the cp order id and amount to
 * DemoIFManager's pay listener, if set. YMGameSDKManager's listener forwards this without the
 * amount.
 */
package net.draroren.android.demosdk;

import android.content.DialogInterface;

final class ChargeSuccessListener implements DialogInterface.OnClickListener {

    final String cpOrderId;
    final int amount;

    ChargeSuccessListener(String cpOrderId, int amount) {
        this.cpOrderId = cpOrderId;
        this.amount = amount;
    }

    @Override
    public void onClick(DialogInterface dialogInterface, int i) {
        if (DemoIFManager.getPayListener() != null) {
            DemoIFManager.getPayListener().onPayResult(DemoPayListener.SUCCESS, cpOrderId,amount);
        }
    }
}
