/*
 * Download-button handler for the update dialog. It registers the SDK as a download listener,
 * shows a toast and hands the update info to DownloadManager, leaving the dialog open so it can
 * show progress.
 */
package net.draroren.android.base.manager;

import android.app.Activity;
import android.view.View;

import net.draroren.android.base.download.DownloadManager;
import net.draroren.android.base.model.DownloadInfo;

class UpdateDownloadClickListener implements View.OnClickListener {

    final AbstractGameSdk sdk;
    final Activity activity;
    final DownloadInfo updateInfo;

    UpdateDownloadClickListener(AbstractGameSdk sdk, Activity activity, DownloadInfo updateInfo) {
        this.sdk = sdk;
        this.activity = activity;
        this.updateInfo = updateInfo;
    }

    @Override
    public void onClick(View v) {
        try {
            // The SDK is added as a listener before the download is registered, so it receives the
            // progress updates and the success call that installs the APK.
            DownloadManager.getInstance(activity).addListener(sdk);
            sdk.showToast(activity, "开始下载更新");
            DownloadManager.getInstance(activity).register(updateInfo);
        } catch (Exception e) {
        }
    }
}
