/*
 * Callback that receives a single SdkResponse when an SDK operation finishes.
 */
package net.draroren.android.base.interfaces;

import net.draroren.android.base.action.SdkResponse;

public interface ResultCallback {
    public void onResult(SdkResponse resultObject);
}
