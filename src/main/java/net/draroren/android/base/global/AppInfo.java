/*
 * Reports three facts about the host app and device as strings: the app's first signing
 * certificate encoded by BytesEncoder, the active network type, and the SIM operator name. One
 * instance, tied to the first context passed to getInstance, serves all callers. It caches the
 * signature after its first successful computation. Each query catches any Throwable, logs it, and
 * falls back to a placeholder string or null rather than throwing.
 */
package net.draroren.android.base.global;

import android.Manifest;
import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.Signature;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.telephony.TelephonyManager;
import android.text.TextUtils;

import net.youmi.android.libs.common.codec.BytesEncoder;
import net.youmi.android.libs.common.permission.PermissionChecker;
import net.draroren.android.base.log.CallerTracer;

public class AppInfo {

    private static AppInfo instance = null;

    public static AppInfo getInstance(Context context) {
        // Later calls with a different context still get the instance built with the first one.
        if (instance == null) {
            instance = new AppInfo(context);
        }

        return instance;
    }

    /**
     * 签名信息
     */
    private String signature;

    private Context context;

    public AppInfo(Context context) {
        this.context = context;
    }

    /**
     * 签名
     */
    public String getSignature() {
        // A null result from computeSignature leaves the field empty, so the lookup is retried on
        // every call until it succeeds.
        if (TextUtils.isEmpty(signature)) {
            signature = computeSignature();
        }
        return signature;
    }

    /**
     * 网络状态
     */
    public String getNetworkType() {
        // Missing permissions are only logged. The lookup below still runs, and may then fail or
        // report nothing.
        if (!PermissionChecker.hasInternet(context)) {
            CallerTracer.log("permission_", AppInfo.class, "Please Add \"%s\" To AndroidManifest.xml", Manifest.permission.INTERNET);
        }

        if (!PermissionChecker.hasAccessNetworkState(context)) {
            CallerTracer.log("permission_", AppInfo.class, "Please Add \"%s\" To AndroidManifest.xml", Manifest.permission.ACCESS_NETWORK_STATE);
        }

        if (!PermissionChecker.hasAccessWifiState(context)) {
            CallerTracer.log("permission_", AppInfo.class, "Please Add \"%s\" To AndroidManifest.xml", Manifest.permission.ACCESS_WIFI_STATE);
        }

        // This value is returned unchanged in four cases: there is no active network, the network
        // is not available, its type is neither mobile nor Wi-Fi, or any step throws.
        String ret = "UNKNOW_APN";
        NetworkInfo networkInfo;

        try {
            networkInfo = getActiveNetwork();
            if (networkInfo == null) {
                return ret;
            }
            if (!networkInfo.isAvailable()) {
                return ret;
            }
            switch (networkInfo.getType()) {
                case ConnectivityManager.TYPE_MOBILE: {
                    CallerTracer.log("appInfo_", AppInfo.class, "当前网络为手机网络");
                    // For mobile networks the result is the subtype name that NetworkInfo reports,
                    // not a fixed label.
                    ret = networkInfo.getSubtypeName();
                    break;
                }
                case ConnectivityManager.TYPE_WIFI: {
                    CallerTracer.log("appInfo_", AppInfo.class, "当前网络为wifi网络");
                    ret = "WIFI";
                    break;
                }
                default: {
                    ret = "UNKNOW_APN";
                    break;
                }
            }
        } catch (Throwable t) {
            CallerTracer.exception("appInfo_", AppInfo.class, t);
        }
        return ret;
    }

    /**
     * Sim卡名字
     */
    public String getSimOperator() {
        String ret = "UNKNOW_SPN";
        TelephonyManager tm;

        try {
            tm = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
            // Whatever getSimOperatorName returns is passed back as is, empty or not. The
            // placeholder is kept only when this throws.
            ret = tm.getSimOperatorName();
        } catch (Throwable t) {
            CallerTracer.exception("appInfo_", AppInfo.class, t);
        }
        return ret;
    }

    /**
     * 计算签名
     */
    private String computeSignature() {
        String ret = null;


        byte[] bytes = null;
        Signature signature = null;
        try {

            PackageManager pm = context.getPackageManager();
            PackageInfo packageInfo = pm.getPackageInfo(context.getPackageName(), PackageManager.GET_SIGNATURES);

            // Only the first certificate is used. If there is none, ret stays null.
            Signature[] signs = packageInfo.signatures;
            if (signs != null && signs.length > 0) {
                signature = signs[0];
            }

            if (signature != null) {
                bytes = signature.toByteArray();
            }

            if (bytes != null) {
                ret = BytesEncoder.encode(bytes);
            }
        } catch (Throwable t) {
            CallerTracer.error("ymfxsdk_", AppInfo.class, t.getMessage());
        }


        return ret;
    }

    /**
     * Returns null both when no network is active and when the ConnectivityManager lookup throws,
     * so callers cannot tell the two apart.
     */
    private NetworkInfo getActiveNetwork() {
        NetworkInfo info;

        try {
            ConnectivityManager cm;

            cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
            info = cm.getActiveNetworkInfo();
        } catch (Throwable t) {
            CallerTracer.exception("appInfo_", AppInfo.class, t);
            info = null;
        }

        return info;
    }


}
