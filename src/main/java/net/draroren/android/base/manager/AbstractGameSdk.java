/*
 * Base implementation of the game SDK interface. It stores app and test configuration, sends init
 * and role-data requests through ActionManager, and turns their JSON replies into listener
 * callbacks. Replies come back through small ResultCallback objects into handleResponse, which
 * picks one handler per response type. Each handler checks the transport code first, then the
 * payload field "c", and only then reads the "d" object. Listeners are read from the static
 * CallbackRegistry when a reply arrives. During init it may show a progress dialog offering an APK
 * update; as the download listener, it moves that dialog's bar and installs the finished file.
 */
package net.draroren.android.base.manager;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.text.TextUtils;
import android.view.Gravity;
import android.widget.Toast;

import net.draroren.android.base.action.ActionManager;
import net.draroren.android.base.action.SdkResponse;
import net.draroren.android.base.config.ChannelConfig;
import net.draroren.android.base.dialog.LoadingDialog;
import net.draroren.android.base.global.GlobalConfig;
import net.draroren.android.base.interfaces.YMAntiAddictionQueryListerner;
import net.draroren.android.base.interfaces.YMExitListener;
import net.draroren.android.base.interfaces.YMGameSDKManagerInterface;
import net.draroren.android.base.interfaces.YMInitSDKListener;
import net.draroren.android.base.interfaces.YMPayResultListener;
import net.draroren.android.base.interfaces.YMUserListener;
import net.draroren.android.base.log.CallerTracer;
import net.draroren.android.base.model.DownloadInfo;
import net.draroren.android.base.model.LoginResult;
import net.draroren.android.base.model.OrderInfo;
import net.draroren.android.base.model.YMChargeInfo;
import net.draroren.android.base.model.YMGameRoleInfo;
import net.draroren.android.base.model.YMPayInfo;
import net.draroren.android.base.model.YMUser;
import net.youmi.android.libs.common.apk.ApkUtils;
import net.youmi.android.libs.common.download.listener.ApkDownloadListener;
import net.youmi.android.libs.common.download.task.ApkDownloadTask;
import net.youmi.android.libs.common.json.JsonUtils;
import net.youmi.android.libs.core.config.AppConfig;

import org.json.JSONObject;

public abstract class AbstractGameSdk implements YMGameSDKManagerInterface, ApkDownloadListener {

    /**
     * Application context cached by initYmFxSDK and later used to install a downloaded APK; it
     * stays null until init has run.
     */
    public Context appContext;
    /**
     * Created only when the init reply carries an update of type 2. The update click listeners and
     * the download progress callbacks read it, so they null-check or rely on it having been shown.
     */
    public ProgressDialog updateDialog;
    /**
     * Replaced on every showLoading call with the LoadingDialog instance for that context; until
     * the first call, hideLoading does nothing.
     */
    public LoadingDialog loadingDialog;


    /**
     * Returns 0 here. initYmFxSDK reads it through virtual dispatch, so an overriding class's id
     * is the one recorded in GlobalConfig.
     */
    @Override
    public int getSDKId() {
        return 0;
    }

    protected void showLoading(Context context, String message) {
        // The dialog is fetched through getInstance on each call and kept, so hideLoading acts on
        // the last one shown.
        loadingDialog = LoadingDialog.getInstance(context);

        loadingDialog.showLoading(message);
    }

    protected void hideLoading() {
        if (loadingDialog != null) {
            loadingDialog.hideLoading();
        }
    }

    /**
     * 初始化SDK
     */
    public void initYmFxSDK(Activity activity, String appId, String appKey, boolean isTest, YMInitSDKListener initListener) {
        // In test mode a centred toast warns the user before any configuration is stored.
        if (isTest) {
            showToast(activity, "测试模式,仅作内部测试!");
        }
        // 缓存ApplicationContext
        this.appContext = activity.getApplicationContext();
        // 保存业务游戏的appid、appkey
        AppConfig.setAppId(activity, appId);
        AppConfig.setAppKey(activity, appKey);
        // 保存测试模式和SDK id
        GlobalConfig.setTestMode(isTest);
        // Test mode and SDK id go into GlobalConfig as process-wide state rather than into fields
        // of this object.
        GlobalConfig.setSdkId(getSDKId());
        CallerTracer.log("ymfxsdk_", AbstractGameSdk.class, "TestMode : " + isTest);
        // 初始化配置
        CallbackRegistry.setInitSdkListener(initListener);
        // The init listener is registered just before this call. InitCallback's result then
        // reaches handleInitResponse through handleResponse and can find the listener in
        // CallbackRegistry.
        ActionManager.getInstance().init(activity, new InitCallback(this, activity));
    }

    /**
     * 统一处理中心回调
     */
    public void handleResponse(Activity activity, SdkResponse response, Object object) {
        // A null response ends dispatch here, with no callback made.
        if (response == null) {
            return;
        }
        // Response types other than the four cases below fall through without action. The object
        // argument reaches only the login and order handlers.
        switch (response.getType()) {
            case 1280://初始化
                handleInitResponse(activity, response);
                break;
            case 1281://登录
                handleLoginResponse(activity, response, object);
                break;
            case 1282://创建订单
                handleOrderResponse(activity, response, object);
                break;
            case 1283://上报游戏角色信息
                handleExtDataResponse(response);
                break;
        }
    }

    /**
     * 处理初始化响应
     */
    private void handleInitResponse(Activity activity, SdkResponse response) {
        if (response == null) {
            CallbackRegistry.getInitSdkListener().onInitFinish(1, "unknown");
        } else {
            // Missing data is reported as failure code 1. The message and code are joined with no
            // separator, so message "timeout" with code 5 gives "timeout5".
            if (response.getData() == null) {
                CallerTracer.log("ymfxsdk_", AbstractGameSdk.class, "Init fail (" + response.getMessage() + ":" + response.getCode() + ")");
                CallbackRegistry.getInitSdkListener().onInitFinish(1, response.getMessage() + response.getCode());
            } else {
                // Any exception while parsing, including a JSONException from the nested update
                // string, ends init with code 1 and a generic internal-error text.
                try {
                    // Success needs two checks: the transport code must be 0, and then "c" in the
                    // payload must be 0. Because "c" defaults to 1, a missing field counts as
                    // failure.
                    if (response.getCode() == 0) {
                        JSONObject jo = response.getData();
                        int resultCode = JsonUtils.getInt(jo, "c", 1);
                        if (resultCode == 0) {
                            CallerTracer.log("ymfxsdk_", AbstractGameSdk.class, "Init success");
                            // With no "d" object, or no "update" string inside it, init finishes
                            // at once with code 0.
                            JSONObject jobj = JsonUtils.getJSONObject(jo, "d", null);
                            if (jobj != null) {
                                // "update" holds JSON encoded as a string, so it is parsed a
                                // second time below.
                                String updateStr = JsonUtils.getString(jobj, "update", null);
                                if (TextUtils.isEmpty(updateStr) == false) {
                                    JSONObject jUpdateObj = new JSONObject(updateStr);
                                    String msg = JsonUtils.getString(jUpdateObj, "msg", null);
                                    int type = JsonUtils.getInt(jUpdateObj, "type", -1);
                                    // Only the exact value 1 forces the update. A 0, a 2 or a
                                    // missing field (default 0) all leave it optional.
                                    int forceInt = JsonUtils.getInt(jUpdateObj, "force", 0);
                                    boolean force = false;
                                    if (forceInt == 1) {
                                        force = true;
                                    }
                                    String url = JsonUtils.getString(jUpdateObj, "url", null);
                                    String weburl = JsonUtils.getString(jUpdateObj, "weburl", null);
                                    String title = JsonUtils.getString(jUpdateObj, "title", null);
                                    String des = JsonUtils.getString(jUpdateObj, "description", null);
                                    String version = JsonUtils.getString(jUpdateObj, "version", null);
                                    // Only type 2 shows the update dialog, and in that branch
                                    // onInitFinish is not called here. Completion is left to the
                                    // buttons: skip reports 0 and cancel reports 1. Any other
                                    // type, including -1 when the field is missing, finishes init
                                    // with success and the type in the message.
                                    if (type == 2) {
                                        // Bundles the parsed fields for
                                        // UpdateDownloadClickListener, which hands them to the
                                        // download manager.
                                        DownloadInfo updateInfo = new DownloadInfo(msg, type, force, url, weburl, title, des, version);
                                        // 提示更新
                                        updateDialog = new ProgressDialog(activity);
                                        // The dialog is not cancelable and ignores touches outside
                                        // it, so the user has to press one of its buttons.
                                        updateDialog.setCancelable(false);
                                        updateDialog.setProgressStyle(ProgressDialog.STYLE_HORIZONTAL);
                                        updateDialog.setIndeterminate(false);
                                        // A maximum of 100 lets download callbacks pass
                                        // percentages straight to setProgress.
                                        updateDialog.setMax(100);
                                        updateDialog.setTitle(title);
                                        updateDialog.setMessage(msg);
                                        // The neutral button reads as skip for an optional update
                                        // and as cancel for a forced one. Its listener below
                                        // matches that choice.
                                        if (force == false) {
                                            updateDialog.setButton(DialogInterface.BUTTON_NEUTRAL, "跳过", (DialogInterface.OnClickListener) null);
                                        } else {
                                            updateDialog.setButton(DialogInterface.BUTTON_NEUTRAL, "取消", (DialogInterface.OnClickListener) null);
                                        }
                                        // Buttons are created with null listeners so they exist
                                        // once the dialog is shown. Their real handlers are
                                        // attached afterwards.
                                        updateDialog.setButton(DialogInterface.BUTTON_POSITIVE, "下载更新", (DialogInterface.OnClickListener) null);
                                        updateDialog.setButton(DialogInterface.BUTTON_NEGATIVE, "浏览器下载", (DialogInterface.OnClickListener) null);
                                        updateDialog.setCanceledOnTouchOutside(false);
                                        // Buttons exist only after show, so getButton follows it.
                                        // View listeners set this way replace the dialog's
                                        // dismiss-on-click handling. That keeps the dialog open
                                        // during a download, and it is why the skip and cancel
                                        // listeners dismiss the dialog themselves.
                                        updateDialog.show();
                                        updateDialog.getButton(DialogInterface.BUTTON_POSITIVE).setOnClickListener(
                                                new UpdateDownloadClickListener(this, activity, updateInfo));
                                        updateDialog.getButton(DialogInterface.BUTTON_NEGATIVE).setOnClickListener(new BrowserDownloadClickListener(this, weburl, activity));

                                        if (force == false) {
                                            updateDialog.getButton(DialogInterface.BUTTON_NEUTRAL).setOnClickListener(new SkipUpdateClickListener(this));
                                        } else {
                                            updateDialog.getButton(DialogInterface.BUTTON_NEUTRAL).setOnClickListener(new CancelUpdateClickListener(this));
                                        }
                                    } else {
                                        // Update info with a type other than 2 still counts as
                                        // successful init; the type appears in the message.
                                        CallbackRegistry.getInitSdkListener().onInitFinish(0, "有更新信息，但type=" + type);
                                    }
                                } else {
                                    CallbackRegistry.getInitSdkListener().onInitFinish(0, "正常");
                                }
                            } else {
                                CallbackRegistry.getInitSdkListener().onInitFinish(0, "正常");
                            }
                        } else {
                            // The server message "m" is joined to "c" with no separator, so "bad
                            // key" with c = 3 reports "bad key3".
                            String m = JsonUtils.getString(jo, "m", null);
                            CallerTracer.log("ymfxsdk_", AbstractGameSdk.class, "Init fail (" + m + ":" + resultCode + ")");
                            CallbackRegistry.getInitSdkListener().onInitFinish(1, m + resultCode);
                        }
                    } else {
                        CallerTracer.log("ymfxsdk_", AbstractGameSdk.class, "Init fail (" + response.getMessage() + ":" + response.getCode() + ")");
                        CallbackRegistry.getInitSdkListener().onInitFinish(1, response.getMessage() + response.getCode());
                    }
                } catch (Throwable t) {
                    // Errors here are traced under the "manager_" tag, while the normal flow logs
                    // under "ymfxsdk_".
                    CallerTracer.error("manager_", AbstractGameSdk.class, t.getMessage());
                    CallbackRegistry.getInitSdkListener().onInitFinish(1, "内部错误");
                }
            }
        }
    }

    /**
     * 处理登录响应
     */
    private void handleLoginResponse(Activity activity, SdkResponse response, Object tag) {
        // The shared loading dialog for this activity is hidden before any outcome, even when no
        // user listener is set.
        LoadingDialog.getInstance(activity).hideLoading();
        // Without a user listener the result is only logged, and no login session is stored.
        if (CallbackRegistry.getUserListener() == null) {
            CallerTracer.log("ymfxsdk_", AbstractGameSdk.class, "YMUserListener is null");
            return;
        } else if (response == null) {
            CallbackRegistry.getUserListener().onLoginFailed("", tag);
        } else {
            if (response.getData() == null) {
                // Login failures join message and code with ":", so message "timeout" with code 5
                // gives "timeout:5".
                CallbackRegistry.getUserListener().onLoginFailed(response.getMessage() + ":" + response.getCode(), tag);
            } else {
                try {
                    if (response.getCode() == 0) {
                        JSONObject jo = response.getData();
                        int resultCode = JsonUtils.getInt(jo, "c", 1);
                        if (resultCode == 0) {
                            JSONObject jobj = JsonUtils.getJSONObject(jo, "d", null);
                            // A missing uid becomes 0; missing string fields become null.
                            int uid = JsonUtils.getInt(jobj, "uid", 0);
                            String openid = JsonUtils.getString(jobj, "openid", null);
                            String sessionId = JsonUtils.getString(jobj, "session", null);
                            String accessToken = JsonUtils.getString(jobj, "token", null);
                            String sdkName = JsonUtils.getString(jobj, "sdk_name", null);
                            String chnUserName = JsonUtils.getString(jobj, "username", null);
                            // The "channel" string is parsed by JsonUtils.parse into the extra
                            // data kept in LoginResult.
                            String extraStr = JsonUtils.getString(jobj, "channel", null);
                            YMUser user = new YMUser(openid, sessionId, accessToken, sdkName, chnUserName);
                            LoginResult session = new LoginResult(uid, user, JsonUtils.parse(extraStr));
                            // The session is stored before the listener is notified, so code
                            // inside onLoginSuccess can already read it from LoginSessionHolder.
                            LoginSessionHolder.getInstance().setLoginSession(session);
                            // The caller's tag is passed back unchanged on every outcome, so the
                            // caller can match the reply to its request.
                            CallbackRegistry.getUserListener().onLoginSuccess(user, tag);
                        } else {
                            String msg = JsonUtils.getString(jo, "m", null);
                            CallbackRegistry.getUserListener().onLoginFailed(msg + ":" + resultCode, tag);
                        }
                    } else {
                        CallbackRegistry.getUserListener().onLoginFailed(response.getMessage() + ":" + response.getCode(), tag);
                    }
                } catch (Throwable t) {
                    CallerTracer.error("manager_", AbstractGameSdk.class, t.getMessage());
                    CallbackRegistry.getUserListener().onLoginFailed("内部错误", tag);
                }
            }
        }
    }

    /**
     * 处理创建订单响应
     */
    private void handleOrderResponse(Activity activity, SdkResponse response, Object tag) {
        // Every outcome ends in onCreateOrder. Success passes an order id and callback with a null
        // error. Each failure passes null ids and an error string, except a null response, which
        // passes no error either.
        if (response == null) {
            onCreateOrder(activity, tag, null, null, null);
        } else {
            if (response.getData() == null) {
                int code = response.getCode();
                onCreateOrder(activity, tag, null, null, response.getMessage() + ":" + code);
            } else {
                try {
                    if (response.getCode() == 0) {
                        JSONObject jo = response.getData();
                        int resultCode = JsonUtils.getInt(jo, "c", 1);
                        if (resultCode == 0) {
                            JSONObject jobj = JsonUtils.getJSONObject(jo, "d", null);
                            String orderid = JsonUtils.getString(jobj, "order_id", null);
                            String callback = JsonUtils.getString(jobj, "callback", null);
                            String extraData = JsonUtils.getString(jobj, "extra", null);
                            // The tag must be an OrderInfo. Any other type raises
                            // ClassCastException, which the catch below reports as an internal
                            // error.
                            OrderInfo order = (OrderInfo) tag;
                            // Extra data is attached to the order before onCreateOrder runs, so a
                            // subclass sees it on the same tag object.
                            order.setExtraData(JsonUtils.parse(extraData));
                            onCreateOrder(activity, tag, orderid, callback, null);
                        } else {
                            String msg = JsonUtils.getString(jo, "m", null);
                            onCreateOrder(activity, tag, null, null, msg + ":" + resultCode);
                        }
                    } else {
                        onCreateOrder(activity, tag, null, null, response.getMessage() + ":" + response.getCode());
                    }
                } catch (Throwable t) {
                    CallerTracer.error("manager_", AbstractGameSdk.class, t.getMessage());
                    onCreateOrder(activity, tag, null, null, "内部错误");
                }
            }
        }

    }

    /**
     * 处理游戏自定义数据上传
     */
    private void handleExtDataResponse(SdkResponse response) {
        // A null response is ignored. Role-data results are never passed to a listener; every
        // branch only logs.
        if (response == null) {

        } else {
            if (response.getData() == null) {
                CallerTracer.log("ymfxsdk_", AbstractGameSdk.class, "set extdata fail (" + response.getMessage() + ":" + response.getCode() + ")");
            } else {
                try {
                    if (response.getCode() == 0) {
                        JSONObject jo = response.getData();
                        // The same two-level check as the other handlers: transport code 0, then
                        // "c" equal to 0 (missing "c" defaults to 1).
                        int resultCode = JsonUtils.getInt(jo, "c", 1);
                        if (resultCode == 0) {
                            CallerTracer.log("ymfxsdk_", AbstractGameSdk.class, "set extdata success");
                        } else {
                            String msg = JsonUtils.getString(jo, "m", null);
                            CallerTracer.log("ymfxsdk_", AbstractGameSdk.class, "set extdata fail (" + msg + ":" + resultCode + ")");
                        }
                    } else {
                        CallerTracer.log("ymfxsdk_", AbstractGameSdk.class, "set extdata fail (" + response.getMessage() + ":" + response.getCode() + ")");
                    }
                } catch (Throwable t) {
                    CallerTracer.error("manager_", AbstractGameSdk.class, t.getMessage());
                }
            }
        }
    }

    protected void showToast(Context context, String msg) {
        Toast toast = Toast.makeText(context, msg, Toast.LENGTH_SHORT);
        // The short toast is centred on screen rather than placed at the default position.
        toast.setGravity(Gravity.CENTER, 0, 0);
        toast.show();
    }

    @Override
    public void onApkDownloadBeforeStart_FileLock(ApkDownloadTask apkInfo) {}

    @Override
    public void onApkDownloadStart(ApkDownloadTask apkInfo) {}

    @Override
    public void onApkDownloadSuccess(ApkDownloadTask apkInfo) {
        // The dialog exists only after a type-2 update prompt, so the guard also covers downloads
        // started in other ways.
        if (updateDialog != null && updateDialog.isShowing()) {
            // The bar is set to 100 explicitly, because the last progress callback may report
            // less.
            updateDialog.setProgress(100);
        }

        // Installs from the stored file using the application context cached in initYmFxSDK.
        ApkUtils.install(appContext, apkInfo.getStoreFile().getAbsolutePath());
    }

    @Override
    public void onApkDownloadFailed(ApkDownloadTask apkInfo) {}

    @Override
    public void onApkDownloadStop(ApkDownloadTask apkInfo) {}

    @Override
    public void onApkDownloadProgressUpdate(ApkDownloadTask apkInfo, long totalSize, long downloaded, int percent, long speed) {
        // The percent value goes straight to the bar, whose maximum was set to 100 when the dialog
        // was built.
        if (updateDialog != null && updateDialog.isShowing()) {
            updateDialog.setProgress(percent);
        }
    }

    public void onApkInstallSuccess(int installType) {}


    @Override
    public void login(Activity activity, Object tag) {
    }

    @Override
    public boolean isSupportLogout() {
        return false;
    }

    @Override
    public void logout(Activity activity, Object tag) {

    }

    /**
     * Stores the listener process-wide, replacing any earlier one; the activity is not used.
     */
    @Override
    public void setUserListener(Activity activity, YMUserListener l) {
        CallbackRegistry.setUserListener(l);
    }

    @Override
    public void exit(Activity activity, YMExitListener l) {

    }

    /**
     * This and the lifecycle hooks down to onNewIntent only trace the current method name under
     * the "ALC_" tag.
     */
    @Override
    public void onCreate(Activity activity) {
        CallerTracer.log("ALC_", AbstractGameSdk.class, CallerTracer.currentMethodName());
    }

    @Override
    public void onStart(Activity activity) {
        CallerTracer.log("ALC_", AbstractGameSdk.class, CallerTracer.currentMethodName());
    }

    @Override
    public void onStop(Activity activity) {
        CallerTracer.log("ALC_", AbstractGameSdk.class, CallerTracer.currentMethodName());
    }

    @Override
    public void onDestroy(Activity activity) {
        CallerTracer.log("ALC_", AbstractGameSdk.class, CallerTracer.currentMethodName());
    }

    @Override
    public void onResume(Activity activity) {
        CallerTracer.log("ALC_", AbstractGameSdk.class, CallerTracer.currentMethodName());
    }

    @Override
    public void onPause(Activity activity) {
        CallerTracer.log("ALC_", AbstractGameSdk.class, CallerTracer.currentMethodName());
    }

    @Override
    public void onRestart(Activity activity) {
        CallerTracer.log("ALC_", AbstractGameSdk.class, CallerTracer.currentMethodName());
    }

    @Override
    public void onNewIntent(Activity activity, Intent newIntent) {
        CallerTracer.log("ALC_", AbstractGameSdk.class, CallerTracer.currentMethodName());
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
    }

    @Override
    public void appAttachBaseContext(Context context) {

    }

    @Override
    public void appOnCreate(Context context) {

    }

    @Override
    public void charge(Activity activity, YMChargeInfo info, YMPayResultListener l) {
        // Only records the pay listener in CallbackRegistry; no payment request is sent here. pay
        // below does the same.
        CallbackRegistry.setPayResultListener(l);
    }

    @Override
    public void pay(Activity activity, YMPayInfo payInfo, YMPayResultListener l) {
        CallbackRegistry.setPayResultListener(l);
    }

    @Override
    public void setExtData(Activity activity, int type, YMGameRoleInfo roleInfo) {
        // The upload result returns through ExtDataCallback into handleResponse with a null tag.
        // It is only logged there.
        ActionManager.getInstance().setExtData(activity, type, roleInfo, new ExtDataCallback(this, activity));
    }

    /**
     * The toolbar methods and the support checks below return false, and their matching actions do
     * nothing.
     */
    @Override
    public boolean showToolBar(Activity activity) {
        return false;
    }

    @Override
    public boolean hideToolBar(Activity activity) {
        return false;
    }

    @Override
    public boolean isSupportEnterUserCenter() {
        return false;
    }

    @Override
    public void enterUserCenter(Activity activity) {

    }

    @Override
    public boolean isSupportRealNameRegister() {
        return false;
    }

    @Override
    public void doRealNameRegister(Activity activity) {

    }

    @Override
    public boolean isSupportAntiAddictionQuery() {
        return false;
    }

    @Override
    public void doAntiAddictionQuery(Activity activity, YMAntiAddictionQueryListerner listener) {

    }


    @Override
    public int getChannel(Activity activity) {
        int channel = -1;
        try {
            // A channel value that is null or not an integer makes Integer.valueOf throw; the
            // error is traced and -1 returned. For example "abc" gives -1, while "12" gives 12.
            channel = Integer.valueOf(ChannelConfig.getInstance(activity).getChannel());
        } catch (Throwable t) {
            CallerTracer.error("ymfxsdk_", AbstractGameSdk.class, t.getMessage());
        }
        return channel;
    }

    @Override
    public int getSubChannel(Activity activity) {
        int subChannel = -1;
        try {
            // Same rule as getChannel: a sub-channel that cannot be parsed yields -1.
            subChannel = Integer.valueOf(ChannelConfig.getInstance(activity).getSubChannel());
        } catch (Throwable t) {
            CallerTracer.error("ymfxsdk_", AbstractGameSdk.class, t.getMessage());
        }
        return subChannel;
    }

    @Override
    public String getChannelName(Activity activity) {
        // Unlike the numeric getters, this has no catch, so any exception from ChannelConfig
        // reaches the caller.
        return ChannelConfig.getInstance(activity).getChannelName();
    }

    /**
     * Empty hook called by handleOrderResponse with the order outcome. On success errorMsg is null
     * and orderId is set.
     */
    public void onCreateOrder(Activity activity, Object tag, String orderId,
                              String callBackUrl, String errorMsg) {
    }

}
