// Stand-in for the outside library's AppConfig: keeps the game's app id and key in SharedPreferences.
package net.youmi.android.libs.core.config;

import android.content.Context;
import android.content.SharedPreferences;

public class AppConfig {

    private static SharedPreferences preferences(Context context) {
        return context.getSharedPreferences("app_config", Context.MODE_PRIVATE);
    }

    public static void setAppId(Context context, String appId) {
        preferences(context).edit().putString("app_id", appId).apply();
    }

    public static void setAppKey(Context context, String appKey) {
        preferences(context).edit().putString("app_key", appKey).apply();
    }

    public static String getAppId(Context context) {
        return preferences(context).getString("app_id", "");
    }

    public static String getAppKey(Context context) {
        return preferences(context).getString("app_key", "");
    }
}
