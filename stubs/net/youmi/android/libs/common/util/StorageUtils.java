// Stand-in for the outside library's StorageUtils.
package net.youmi.android.libs.common.util;

import android.content.Context;
import android.os.Environment;

public class StorageUtils {

    public static boolean isExternalStorageAvailable(Context context) {
        return Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState());
    }

    /**
     * Whether the storage that downloads go to has room for size bytes.
     */
    public static boolean hasEnoughSpace(Context context, long size) {
        return (isExternalStorageAvailable(context) ? Environment.getExternalStorageDirectory()
                : context.getFilesDir()).getUsableSpace() >= size;
    }
}
