/*
 * Neutral-button handler for a forced update. It dismisses the update dialog and ends init with
 * failure code 1.
 */
package net.draroren.android.base.manager;

import android.view.View;

class CancelUpdateClickListener implements View.OnClickListener {

    final AbstractGameSdk sdk;

    CancelUpdateClickListener(AbstractGameSdk sdk) {
        this.sdk = sdk;
    }

    @Override
    public void onClick(View v) {
        sdk.updateDialog.dismiss();
        CallbackRegistry.getInitSdkListener().onInitFinish(1, "取消更新");
    }
}
