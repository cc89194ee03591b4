/*
 * Contract for one game-SDK channel implementation. It covers application hooks, login and logout,
 * charge and pay with result listeners, role data reporting, exit, and optional features:
 * real-name registration, user center, floating toolbar and anti-addiction queries. The onCreate
 * through onDestroy methods and onActivityResult mirror the host activity's lifecycle callbacks,
 * so an implementation receives each event along with its activity. Most optional features come as
 * a pair: an isSupport method that reports whether the channel offers the feature, and a method
 * that performs it.
 */
package net.draroren.android.base.interfaces;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import net.draroren.android.base.model.YMChargeInfo;
import net.draroren.android.base.model.YMGameRoleInfo;
import net.draroren.android.base.model.YMPayInfo;

public interface YMGameSDKManagerInterface {
    /**
     * These application-level hooks take a Context rather than an Activity, so they can run before
     * any activity exists.
     */
    public void appAttachBaseContext(Context base);

    public void appOnCreate(Context application);

    public int getSDKId();

    public int getChannel(Activity activity);

    public int getSubChannel(Activity activity);

    public void login(Activity activity, Object extraObject);

    public void logout(Activity activity, Object extraObject);

    public void setUserListener(Activity activity, YMUserListener userListener);

    public void charge(Activity activity, YMChargeInfo info, YMPayResultListener resultListener);

    public void pay(Activity activity, YMPayInfo info, YMPayResultListener resultListener);

    public void setExtData(Activity activity, int which, YMGameRoleInfo data);

    public void exit(Activity activity, YMExitListener exitListener);

    public void onCreate(Activity activity);

    public void onRestart(Activity activity);

    public void onNewIntent(Activity activity, Intent intent);

    public void onStart(Activity activity);

    public void onResume(Activity activity);

    public void onPause(Activity activity);

    public void onStop(Activity activity);

    public void onDestroy(Activity activity);

    public void onActivityResult(int requestCode, int resultCode, Intent data);

    public boolean isSupportRealNameRegister();

    /**
     * 注册实名信息
     */
    public void doRealNameRegister(Activity activity);

    public boolean isSupportLogout();

    public boolean isSupportEnterUserCenter();

    /**
     * 进入用户中心
     */
    public void enterUserCenter(Activity activity);

    /**
     * 隐藏浮动按钮
     */
    public boolean hideToolBar(Activity activity);

    /**
     * 主动显示浮动按钮
     */
    public boolean showToolBar(Activity activity);

    public boolean isSupportAntiAddictionQuery();

    /**
     * 进行防沉迷查询
     */
    public void doAntiAddictionQuery(Activity activity, YMAntiAddictionQueryListerner antiAddictionQueryListener);

    public String getChannelName(Activity activity);
}
