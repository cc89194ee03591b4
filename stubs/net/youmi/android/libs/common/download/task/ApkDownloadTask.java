// Stand-in for the outside download library's task: one url downloaded into one file.
package net.youmi.android.libs.common.download.task;

import java.io.File;

public class ApkDownloadTask {

    private final String url;
    private File storeFile;
    private long totalLength = -1;

    public ApkDownloadTask(String url) {
        this.url = url;
    }

    public String getUrl() {
        return url;
    }

    public String getTaskId() {
        return url;
    }

    public File getStoreFile() {
        return storeFile;
    }

    public void setStoreFile(File storeFile) {
        this.storeFile = storeFile;
    }

    /**
     * The length the server announced, -1 while it is not known.
     */
    public long getTotalLength() {
        return totalLength;
    }

    public void setTotalLength(long totalLength) {
        this.totalLength = totalLength;
    }
}
