// Stand-in for the outside download library's manager: downloads a url into the file that its
// DiskCache gives, off the UI thread, and tells its own hooks, then its listeners, on the UI thread.
package net.youmi.android.libs.common.download;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import net.youmi.android.libs.common.download.cache.DiskCache;
import net.youmi.android.libs.common.download.listener.ApkDownloadListener;
import net.youmi.android.libs.common.download.settings.DownloadSettings;
import net.youmi.android.libs.common.download.task.ApkDownloadTask;

public abstract class BaseDownloadManager {

    private static final int BEFORE_START = 0, START = 1, PROGRESS = 2, SUCCESS = 3, FAILED = 4;

    protected Context context;

    private final List<ApkDownloadListener> listeners = new CopyOnWriteArrayList<ApkDownloadListener>();

    public BaseDownloadManager(Context context) {
        this.context = context.getApplicationContext();
    }

    public Context getContext() {
        return context;
    }

    public void addListener(ApkDownloadListener listener) {
        if (!listeners.contains(listener)) {
            listeners.add(listener);
        }
    }

    protected abstract DiskCache getFileCache(ApkDownloadTask task);

    protected abstract DownloadSettings getDownloadSettings();

    protected abstract void onDownloadBeforeStart(ApkDownloadTask task);

    protected abstract void onDownloadStart(ApkDownloadTask task);

    protected abstract void onDownloadFailed(ApkDownloadTask task);

    protected abstract void onDownloadStopped(ApkDownloadTask task);

    protected abstract void onDownloadProgress(ApkDownloadTask task);

    protected abstract void onDownloadSuccess(ApkDownloadTask task);

    public void startDownload(String url) {
        final ApkDownloadTask task = new ApkDownloadTask(url);
        task.setStoreFile(getFileCache(task).getFile(url));
        final int timeout = getDownloadSettings().getTimeoutMillis();
        new Thread(new Runnable() {
            @Override
            public void run() {
                tell(BEFORE_START, task, 0, 0, 0);
                tell(START, task, 0, 0, 0);
                try {
                    download(task, timeout);
                    tell(SUCCESS, task, 0, 100, 0);
                } catch (IOException e) {
                    task.getStoreFile().delete();
                    tell(FAILED, task, 0, 0, 0);
                }
            }
        }).start();
    }

    private void download(ApkDownloadTask task, int timeout) throws IOException {
        HttpURLConnection connection = (HttpURLConnection) new URL(task.getUrl()).openConnection();
        connection.setConnectTimeout(timeout);
        connection.setReadTimeout(timeout);
        try {
            if (connection.getResponseCode() != HttpURLConnection.HTTP_OK) {
                throw new IOException("HTTP " + connection.getResponseCode());
            }
            task.setTotalLength(connection.getContentLengthLong());
            long started = System.currentTimeMillis();
            long downloaded = 0;
            int percent = -1;
            byte[] buffer = new byte[8192];
            try (InputStream in = connection.getInputStream(); OutputStream out = new FileOutputStream(task.getStoreFile())) {
                for (int n; (n = in.read(buffer)) != -1; ) {
                    out.write(buffer, 0, n);
                    downloaded += n;
                    int now = task.getTotalLength() > 0 ? (int) (downloaded * 100 / task.getTotalLength()) : 0;
                    if (now != percent) {
                        percent = now;
                        long speed = downloaded * 1000 / Math.max(1, System.currentTimeMillis() - started);
                        tell(PROGRESS, task, downloaded, percent, speed);
                    }
                }
            }
        } finally {
            connection.disconnect();
        }
    }

    private void tell(final int event, final ApkDownloadTask task, final long downloaded, final int percent, final long speed) {
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                switch (event) {
                    case BEFORE_START: onDownloadBeforeStart(task); break;
                    case START: onDownloadStart(task); break;
                    case PROGRESS: onDownloadProgress(task); break;
                    case SUCCESS: onDownloadSuccess(task); break;
                    default: onDownloadFailed(task); break;
                }
                for (ApkDownloadListener listener : listeners) {
                    switch (event) {
                        case BEFORE_START: listener.onApkDownloadBeforeStart_FileLock(task); break;
                        case START: listener.onApkDownloadStart(task); break;
                        case PROGRESS: listener.onApkDownloadProgressUpdate(task, task.getTotalLength(), downloaded, percent, speed); break;
                        case SUCCESS: listener.onApkDownloadSuccess(task); break;
                        default: listener.onApkDownloadFailed(task); break;
                    }
                }
            }
        });
    }
}
