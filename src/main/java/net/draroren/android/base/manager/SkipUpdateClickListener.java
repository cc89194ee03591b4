/*
 * Neutral-button handler for an optional update. It dismisses the update dialog and ends init with
 * success code 0.
 */
package net.draroren.android.base.manager;

import android.view.View;

class SkipUpdateClickListener implements View.OnClickListener {

    final AbstractGameSdk sdk;

    SkipUpdateClickListener(AbstractGameSdk sdk) {
        this.sdk = sdk;
    }

    @Override
    public void onClick(View v) {
        sdk.updateDialog.dismiss();
        CallbackRegistry.getInitSdkListener().onInitFinish(0, "跳过更新");
    }
}
