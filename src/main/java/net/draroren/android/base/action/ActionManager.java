/*
 * Builds one JSON body per SDK server request and hands it to post, which appends a path to the
 * server address and runs the request on a BackgroundTask. Each request carries a fixed response
 * type, from 1280 to 1283, inside its SdkResponse, so one handler can tell the answers apart.
 * Order and role bodies start from userBody and so carry the openid of the current
 * LoginSessionHolder session. Every outcome, whether a thrown error or a non-200 status, still
 * reaches the callback.
 */
package net.draroren.android.base.action;

import android.content.Context;
import android.content.pm.PackageManager;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;

import net.draroren.android.base.global.AppInfo;
import net.draroren.android.base.global.GlobalConfig;
import net.draroren.android.base.interfaces.ResultCallback;
import net.draroren.android.base.manager.LoginSessionHolder;
import net.draroren.android.base.model.LoginResult;
import net.draroren.android.base.model.OrderInfo;
import net.draroren.android.base.model.YMGameRoleInfo;
import net.draroren.android.base.task.BackgroundTask;
import net.draroren.android.base.util.JsonUtil;
import net.youmi.android.libs.core.config.AppConfig;

import org.json.JSONObject;

/**
 * Requests to the SDK server: each is one HTTP POST of a JSON body, sent off the UI thread, whose
 * answer reaches the callback on the UI thread. The server's address is the manifest's
 * meta-data "ymfx_sdk_server".
 */
public class ActionManager {

    /**
     * Holds no per-request state; every request builds its own body and task.
     */
    private static ActionManager instance = null;

    public static ActionManager getInstance() {
        if (instance == null) {
            instance = new ActionManager();
        }
        return instance;
    }

    /**
     * Returns null when the meta-data is absent or the lookup throws. post then concatenates
     * "null" with the path, the URL cannot be built, and the callback gets code -1.
     */
    public static String getServerUrl(Context context) {
        try {
            return context.getPackageManager().getApplicationInfo(context.getPackageName(),
                    PackageManager.GET_META_DATA).metaData.getString("ymfx_sdk_server");
        } catch (Throwable t) {
            return null;
        }
    }

    /**
     * 初始化, answered as type 1280
     */
    public void init(Context context, ResultCallback callback) {
        AppInfo appInfo = AppInfo.getInstance(context);
        JSONObject body = new JSONObject();
        JsonUtil.putSafe(body, "app_id", AppConfig.getAppId(context));
        JsonUtil.putSafe(body, "app_key", AppConfig.getAppKey(context));
        JsonUtil.putSafe(body, "sdk_id", GlobalConfig.getSdkId());
        // Read from GlobalConfig when the body is built, so setTestMode must run before init for
        // the server to see it.
        JsonUtil.putSafe(body, "test", GlobalConfig.isTestMode());
        JsonUtil.putSafe(body, "signature", appInfo.getSignature());
        JsonUtil.putSafe(body, "network", appInfo.getNetworkType());
        JsonUtil.putSafe(body, "sim", appInfo.getSimOperator());
        post(context, 1280, "init", body, callback);
    }

    /**
     * 登录: checks the channel's account, answered as type 1281
     */
    public void login(Context context, String account, ResultCallback callback) {
        JSONObject body = new JSONObject();
        // Unlike the order and role bodies, this one carries only the account and no openid from
        // the session. YMGameSDKManager passes the channel user's openid here.
        JsonUtil.putSafe(body, "account", account);
        post(context, 1281, "login", body, callback);
    }

    /**
     * 创建订单, answered as type 1282; price is in fen
     */
    public void createOrder(Context context, OrderInfo order, int price, String itemName, int count, ResultCallback callback) {
        // The openid comes from the session; an empty one is sent when nobody is logged in. The
        // price is taken as given, e.g. charge passes 100 × 3 = 300.
        JSONObject body = userBody();
        JsonUtil.putSafe(body, "price", price);
        JsonUtil.putSafe(body, "count", count);
        JsonUtil.putSafe(body, "name", itemName);
        JsonUtil.putSafe(body, "cp_order_id", order.getCallBackInfo());
        JsonUtil.putSafe(body, "desc", order.getDesc());
        // The order must have role info here; a null one throws before post and the callback never
        // runs.
        JsonUtil.putSafe(body, "role_id", order.getYMGameRoleInfo().getRoleId());
        post(context, 1282, "order", body, callback);
    }

    /**
     * 上报游戏角色信息 at an occasion of YMGameRoleInfo (AT_...), answered as type 1283
     */
    public void setExtData(Context context, int occasion, YMGameRoleInfo role, ResultCallback callback) {
        JSONObject body = userBody();
        // Tells the server which role event this report belongs to.
        JsonUtil.putSafe(body, "occasion", occasion);
        JsonUtil.putSafe(body, "role_id", role.getRoleId());
        JsonUtil.putSafe(body, "role_name", role.getRoleName());
        JsonUtil.putSafe(body, "role_level", role.getRoleLevel());
        JsonUtil.putSafe(body, "balance", role.getBalance());
        JsonUtil.putSafe(body, "server_id", role.getSvrid());
        JsonUtil.putSafe(body, "server_name", role.getSvrName());
        JsonUtil.putSafe(body, "party", role.getPartName());
        JsonUtil.putSafe(body, "vip", role.getVIP());
        post(context, 1283, "role", body, callback);
    }

    /**
     * A body carrying the logged-in user's openid, empty when nobody is logged in.
     */
    private JSONObject userBody() {
        JSONObject body = new JSONObject();
        LoginResult session = LoginSessionHolder.getInstance().getLoginSession();
        // An absent session yields an empty openid rather than a missing key.
        JsonUtil.putSafe(body, "openid", session == null ? "" : session.getUser().getOpenId());
        return body;
    }

    /**
     * An answer other than HTTP 200, or none, gives a non-zero code with its reason and no data.
     */
    private void post(Context context, final int type, String path, final JSONObject body, final ResultCallback callback) {
        // No separator is inserted, so the meta-data value must end in "/" for the path to become
        // its own segment.
        final String url = getServerUrl(context) + path;
        new BackgroundTask() {
            @Override
            protected Object doInBackground(Object[] params) {
                try {
                    HttpURLConnection connection = (HttpURLConnection) new URL(url).openConnection();
                    // 10 seconds each for connecting and for every read; a timeout throws and
                    // becomes code -1.
                    connection.setConnectTimeout(10000);
                    connection.setReadTimeout(10000);
                    connection.setRequestMethod("POST");
                    connection.setRequestProperty("Content-Type", "application/json; charset=UTF-8");
                    connection.setDoOutput(true);
                    // Closing the stream completes the request body before getResponseCode waits
                    // for the answer.
                    try (OutputStream out = connection.getOutputStream()) {
                        out.write(body.toString().getBytes("UTF-8"));
                    }
                    int code = connection.getResponseCode();
                    // Any status other than 200, even another 2xx, becomes that HTTP code, e.g.
                    // 500, with its reason phrase and null data.
                    if (code != HttpURLConnection.HTTP_OK) {
                        return new SdkResponse(type, code, connection.getResponseMessage(), null);
                    }
                    ByteArrayOutputStream answer = new ByteArrayOutputStream();
                    try (InputStream in = connection.getInputStream()) {
                        byte[] buffer = new byte[4096];
                        for (int n; (n = in.read(buffer)) != -1; ) {
                            answer.write(buffer, 0, n);
                        }
                    }
                    // A 200 answer must parse as a JSON object. Otherwise the constructor throws
                    // and the catch below turns it into code -1.
                    return new SdkResponse(type, 0, "OK", new JSONObject(answer.toString("UTF-8")));
                } catch (Throwable t) {
                    return new SdkResponse(type, -1, String.valueOf(t), null);
                }
            }

            @Override
            protected void onPostExecute(Object result) {
                // Runs on the UI thread. The cast holds because every path of doInBackground
                // returns an SdkResponse.
                callback.onResult((SdkResponse) result);
            }
        }.start();
    }
}
