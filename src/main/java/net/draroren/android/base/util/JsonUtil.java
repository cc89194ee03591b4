/*
 * Helper that writes a key and value into a JSONObject without letting exceptions reach the
 * caller.
 */
package net.draroren.android.base.util;

import android.text.TextUtils;

import org.json.JSONObject;

import net.draroren.android.base.log.CallerTracer;

public class JsonUtil {

    /**
     * 安全地在JsonObject里面存入key:value
     */
    public static void putSafe(JSONObject object, String key, Object value) {
        // A null object is skipped silently. Any exception from put, such as one caused by a null
        // key, is logged and swallowed.
        if (object != null) {
            try {
                if (value instanceof String) {
                    if (TextUtils.isEmpty(value.toString())) {
                        object.put(key, "");
                    } else {
                        object.put(key, value);
                    }
                } else {
                    // With org.json, putting a null value removes the key instead of storing it.
                    object.put(key, value);
                }
            } catch (Throwable t) {
                CallerTracer.exceptionWithoutCaller("jsonobject_", t);
            }
        }
    }

}
