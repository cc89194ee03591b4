// Stand-in for the outside download library's disk cache: the folder that downloads are stored in.
package net.youmi.android.libs.common.download.cache;

import java.io.File;
import java.io.IOException;

public class DiskCache {

    private final File dir;

    /**
     * The size limits are not enforced here; the callers pass -1, no limit.
     */
    public DiskCache(File dir, long maxFileSize, long maxTotalSize) throws IOException {
        if (!dir.isDirectory() && !dir.mkdirs()) {
            throw new IOException("cannot create " + dir);
        }
        this.dir = dir;
    }

    /**
     * The file that the url is stored in: its last path segment in the cache's folder.
     */
    public File getFile(String url) {
        String name = url.substring(url.lastIndexOf('/') + 1);
        return new File(dir, name.isEmpty() ? Integer.toHexString(url.hashCode()) : name);
    }
}
