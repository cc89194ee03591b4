/*
 * Converts a dp value to whole pixels using the context's display density.
 */
package net.draroren.android.base.util;

import android.content.Context;

import net.draroren.android.base.log.CallerTracer;

public class DensityUtil {

    public static int dpToPx(Context context, float dpValue) {
        int pxValue;

        try {
            float scale = context.getResources().getDisplayMetrics().density;
            // Adding 0.5 before the int cast rounds to nearest: 5dp at density 1.5 gives 7.5 + 0.5
            // = 8.0, so 8 px. On any failure the result is 0.
            pxValue = (int) (dpValue * scale + 0.5f);
        } catch (Throwable t) {
            pxValue = 0;
            CallerTracer.error("densityUtil_", DensityUtil.class, t.getMessage());
        }

        return pxValue;
    }
}
