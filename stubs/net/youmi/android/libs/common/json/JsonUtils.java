// Stand-in for the outside library's JsonUtils: null-safe reads of org.json values with defaults.
package net.youmi.android.libs.common.json;

import org.json.JSONObject;

public class JsonUtils {

    public static int getInt(JSONObject object, String key, int defaultValue) {
        return object == null ? defaultValue : object.optInt(key, defaultValue);
    }

    public static String getString(JSONObject object, String key, String defaultValue) {
        return object == null || object.isNull(key) ? defaultValue : object.optString(key, defaultValue);
    }

    public static JSONObject getJSONObject(JSONObject object, String key, JSONObject defaultValue) {
        JSONObject value = object == null ? null : object.optJSONObject(key);
        return value == null ? defaultValue : value;
    }

    /**
     * The JSON object that the text holds, or null when it holds none.
     */
    public static JSONObject parse(String text) {
        try {
            return new JSONObject(text);
        } catch (Exception e) {
            return null;
        }
    }
}
