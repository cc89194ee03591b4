// Stand-in for the outside download library's listener of a download's steps.
package net.youmi.android.libs.common.download.listener;

import net.youmi.android.libs.common.download.task.ApkDownloadTask;

public interface ApkDownloadListener {

    void onApkDownloadBeforeStart_FileLock(ApkDownloadTask task);

    void onApkDownloadStart(ApkDownloadTask task);

    void onApkDownloadProgressUpdate(ApkDownloadTask task, long totalSize, long downloaded, int percent, long speed);

    void onApkDownloadSuccess(ApkDownloadTask task);

    void onApkDownloadFailed(ApkDownloadTask task);

    void onApkDownloadStop(ApkDownloadTask task);
}
