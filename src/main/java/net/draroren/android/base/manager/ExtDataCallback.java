/*
 * Passes the result of a role-data upload to AbstractGameSdk.handleResponse with a null tag. There
 * the response type picks a handler that only logs.
 */
package net.draroren.android.base.manager;

import android.app.Activity;

import net.draroren.android.base.action.SdkResponse;
import net.draroren.android.base.interfaces.ResultCallback;

class ExtDataCallback implements ResultCallback {

    final AbstractGameSdk sdk;
    final Activity activity;

    ExtDataCallback(AbstractGameSdk sdk, Activity activity) {
        this.sdk = sdk;
        this.activity = activity;
    }

    @Override
    public void onResult(SdkResponse response) {
        sdk.handleResponse(activity, response, null);
    }
}
