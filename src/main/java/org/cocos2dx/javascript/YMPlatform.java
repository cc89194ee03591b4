/*
 * Connects the game's platform calls to the game SDK singleton, mostly by queuing the work on the
 * UI thread. onCreate starts SDK initialization and registers the user listener. Init, login and
 * logout results flow back through _activity.callback, with payloads packed by listToStr. Role
 * details sent through sendData are cached in fields and reused whenever a role must be described
 * to the SDK.
 */
package org.cocos2dx.javascript;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;

import java.net.URLEncoder;
import java.util.ArrayList;

import net.draroren.android.YMGameSDKManager;
import net.draroren.android.base.interfaces.YMExitListener;
import net.draroren.android.base.interfaces.YMInitSDKListener;
import net.draroren.android.base.interfaces.YMPayResultListener;
import net.draroren.android.base.interfaces.YMUserListener;
import net.draroren.android.base.model.YMGameRoleInfo;
import net.draroren.android.base.model.YMPayInfo;
import net.draroren.android.base.model.YMUser;

public class YMPlatform extends KyPlatform {
	
	private String  appid = "YOUR_APP_ID";  /**初始化参数appid **/
	private String  appsecret = "YOUR_APP_SECRET";  /**初始化参数appsecret **/

	/**
	 * Set on the SDK's init callback and read from the game's initSDK call, hence volatile.
	 * Together with _callInit it gates the INITCOMPLETE callback.
	 */
	private volatile boolean _initIsComplete = false;
	private volatile boolean _callInit = false;
	private boolean _islogin = false;
	/**
	 * Blocks repeat login requests while the SDK login UI is open. It is cleared on login success,
	 * on failure and by loginOut.
	 */
	private boolean _showingLogin = false;
	private String userId = "";
	private String nick = "";
	private String level = "";
	/**
	 * Starts as "0" rather than empty so that Integer.parseInt(gold) succeeds if a role event
	 * arrives before setPlayerInfo.
	 */
	private String gold = "0";
	private String serverId = "";
	private String serverName = "";
	private String uniteName = "";
	private String vipLevel = "";
	public YMPlatform() {
	}

	public int getSDKId()
	{
		return 6;
	}

	/**
	 * Records that the game asked for init. The callback is sent now if the SDK has already
	 * finished, otherwise it comes later from onInitFinish.
	 */
	public String initSDK(String[] arg) {

		_callInit = true;
		checkInitComplete();
		return "";
	}

	// 只有SDK初始化完成且游戏已调用initSDK后才回调
	private void checkInitComplete()
	{
		// Whichever flag is set second triggers the callback, so the game is told whether the SDK
		// or the game gets there first.
		if ( _initIsComplete && _callInit)
		{
			_activity.callback(AppActivity.INITCOMPLETE, "");
		}
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		_activity.runOnUiThread(new Runnable(){

			public void run(){
				YMGameSDKManager.getInstance ().initYmFxSDK(_activity, appid, appsecret, false ,
	           	 new YMInitSDKListener() {
					
					@Override
					public void onInitFinish(int code, String msg) {
						// Code 0 means success. Any other code shows a dialog whose button
						// finishes the activity, and INITCOMPLETE is never sent.
						if (code == 0) {
							_initIsComplete = true;
							checkInitComplete();
						}else {
							// 初始化失败,处理初始化结果.
							AlertDialog.Builder build = new AlertDialog.Builder(
									_activity);
							build.setTitle("初始化失败")
									.setPositiveButton("确定",
											new DialogInterface.OnClickListener() {
												@Override
												public void onClick(
														DialogInterface dialog,
														int which) {
													_activity.finish();
												}
											}).create().show();
						}
					 }
	           });




				//初始化悬浮球
				YMGameSDKManager.getInstance().onCreate(_activity);
				//用户监听设置
				YMGameSDKManager.getInstance().setUserListener(_activity, new YMUserListener(){

					@Override
					public void onLogout(Object params) {
						_islogin = false;
						_activity.callback(AppActivity.LOGOUT, "");

						//隐藏悬浮球
						YMGameSDKManager.getInstance().hideToolBar(_activity);
					}

					@Override
					public void onLoginSuccess(YMUser user, Object params) {
						try{
							_showingLogin = false;
							_islogin = true;

							ArrayList<String> list = new ArrayList<String>();
							list.add("umi");
							String chnUserName = user.getChnUserName();
							// URLEncoder.encode throws on null, so a missing name becomes "".
							if (chnUserName == null) {
								chnUserName = "";
							}
							// Payload is the tag "umi" followed by a query string such as
							// openid=a&session=b&token=c&sdk_id=…&chnUserName=…&kycode=…; only the
							// name is URL-encoded.
							list.add("openid=" + user.getOpenId() + "&session=" + user.getSession() + "&token=" + user.getToken() + "&sdk_id=" + YMGameSDKManager.getInstance().getSDKId() +"&chnUserName="+URLEncoder.encode(chnUserName)+"&kycode="+_activity.getImei());

							_activity.callback(AppActivity.SDKLOGINSUCCESS, AppActivity.listToStr(list));
							
							//显示悬浮球
							YMGameSDKManager.getInstance().showToolBar(_activity);
						}
						catch(Exception e)
						{
							// If building the payload throws, the error is printed and no
							// SDKLOGINSUCCESS is sent, though _islogin is already true.
							System.out.println(e.getMessage());
						}

					}

					@Override
					public void onLoginFailed(String info, Object params) {
						_showingLogin = false;
						_islogin = false;
						ArrayList<String> list = new ArrayList<String>();
						list.add(URLEncoder.encode(info));
						_activity.callback(AppActivity.SDKLOGINERROR, AppActivity.listToStr(list));
						
						//隐藏悬浮球
						YMGameSDKManager.getInstance().hideToolBar(_activity);
					}
				});
				
			}
		 });

	}


	public String showLoginPage(String[] result) {
		// Only the first call opens the login UI. Later calls just return "" until a login result
		// or loginOut resets the flag.
		if (! _showingLogin)
		{
			_showingLogin = true;
			_activity.runOnUiThread(new Runnable(){
				public void run(){
					YMGameSDKManager.getInstance()
					.login(_activity, "login");
						}
			});

		}
		return "";
	}

	public String loginOut() {

		_activity.runOnUiThread(new Runnable() {

			@Override
			public void run() {
				_showingLogin = false;
				YMGameSDKManager.getInstance()
				.logout(_activity, "logout");
			}

		});
		return "";
	}


	// 充值
	public String pay(final String[] data) {
		_activity.runOnUiThread(new Runnable() {
			public void run(){
					// Expected indexes are 1 server id, 2 role id, 4 name, 5 level, 6 VIP, 7
					// price, 9 order id, 11 gold, 12 faction, 13 server name, 14 count and 15 item
					// name. Indexes 7, 11 and 14 must parse as integers.
					YMGameRoleInfo gameRoleInfo = new YMGameRoleInfo(data[2],  //角色id
							data[4],								//角色名
							data[5],                                //角色等级
							Integer.parseInt(data[11]),             //角色金币余额
							data[1],                                //角色服务器ID
							data[13],                                 //角色服务器名字
							data[12],                                 //所属帮派
							data[6]);                                  //Vip等级
					int buyCount = Integer.parseInt(data[14]);             //要购买的商品数量
					String buyName = data[15];                                //要购买的商品名字
					String title = (""+buyCount)+buyName;              //商品描述
					// Price is scaled by 100 into the SDK's smallest unit, so data[7]="6" gives
					// 600. With a count of 10 and the name "gems", the description becomes
					// "购买10gems".
					YMPayInfo payInfo = new YMPayInfo(Integer.parseInt(data[7])*100,
							/** 道具总价(分);*/
							buyName,          /**   buyName,      ------ 要购买的商品名字;*/
							buyCount,         /**   buyCount,     ------ 要购买的商品数量;*/
							gameRoleInfo,     /**   gameRoleInfo  ------角色信息对象;*/
							data[9],              /**   cpOrderID,    ------cp方提供的订单号;*/
							"购买"+title);           /**   productDesc   ------商品描述;*/
					// The result listener is empty, so no payment outcome reaches the game from
					// here.
					YMGameSDKManager.getInstance().pay(_activity, payInfo,
							new YMPayResultListener() {
								@Override
								public void onPayResult(int code, String msg) {
								}

							});
			}});


		return "";
	}

	@Override
	public String confirmUserName(String[] result)
	{
		return "已登录";
	}

	@Override
	public String doExit(String[] result)
	{
		// On the UI thread the SDK teardown runs immediately. From another thread it is queued,
		// and _activity.doExit may run first.
		_activity.runOnUiThread(new Runnable() {
			public void run(){

				YMGameSDKManager.getInstance().onDestroy(_activity);
			}
		});
		_activity.doExit();
		return "";
	}

	@Override
	public String pressBack(String[] result)
	{
		_activity.runOnUiThread(new Runnable() {
			public void run(){
				//没有外部第三退出sdk,则弹出游戏默认提示,有则直接处理是否退出游戏
				YMGameSDKManager.getInstance().exit(_activity, new YMExitListener(){

					// Only code 4 ends the game here, by finishing the activity and running
					// doExit. Other codes do nothing, and doExit ignores its argument.
					@Override
					public void onHas3rdExiterProvide(int code) {
						//游戏处理退出
						if (code == 4)
						{
							_activity.finish();
							doExit(null);
						}
					}

					// With no SDK exit dialog, the game's own confirmation is shown, as in the
					// base class.
					@Override
					public void onNo3rdExiterProvide() {
						//执行游戏默认提示
						_activity.showConfirm("确定退出游戏?", "exit");
					}
				});
			}
		});


		return "";
	}

	@Override
	public String sendData(final String[] result)
	{
		_activity.runOnUiThread(new Runnable() {
			public void run(){
				// result[1] names the event and its fields start at result[2]. Unrecognised names
				// are ignored.
				String callFunc = result[1];
				if(callFunc.equals("setPlayerInfo")){
					// setPlayerInfo only fills the cache and reports nothing, so it should precede
					// the other events for them to send complete data.
					userId = result[2];
					nick = result[3];
					level = result[4];
					gold = result[5];
					serverId  = result[6];
					serverName = result[7];
					uniteName  = result[8];
					vipLevel = result[9];
				}
				else if(callFunc.equals("enterGameServer")){
					// Each reporting event overwrites a few cached fields, then builds the role
					// from the whole cache. For example, levelChange with
					// ["x","levelChange","Ann","12"] updates nick and level but keeps the cached
					// user, server and gold.
					serverId = result[2];
					userId = result[3];
					nick = result[4];
					YMGameRoleInfo gameRoleInfo = new YMGameRoleInfo(userId, nick, level, Integer.parseInt(gold), serverId, serverName, uniteName, vipLevel);
					//进入游戏
					YMGameSDKManager.getInstance().setExtData(_activity, YMGameRoleInfo.AT_LOGIN_GAME, gameRoleInfo);
				}
				else if(callFunc.equals("createRole")){
					nick = result[2];
					YMGameRoleInfo gameRoleInfo = new YMGameRoleInfo(userId, nick, level, Integer.parseInt(gold), serverId, serverName, uniteName, vipLevel);
					//创建角色
					YMGameSDKManager.getInstance().setExtData(_activity, YMGameRoleInfo.AT_CREATE_ROLE, gameRoleInfo);
				}
				else if(callFunc.equals("levelChange")){
					nick = result[2];
					level = result[3];
					YMGameRoleInfo gameRoleInfo = new YMGameRoleInfo(userId, nick, level, Integer.parseInt(gold), serverId, serverName, uniteName, vipLevel);
					//升级
					YMGameSDKManager.getInstance().setExtData(_activity, YMGameRoleInfo.AT_LEVEL_UP, gameRoleInfo);
				}
			}
		});

		return "";
	}

	@Override
	public String hasUserCenter()
	{
		// The answer is returned as the string "true" or "false".
		return YMGameSDKManager.getInstance ().isSupportEnterUserCenter()  ? "true" : "false";
	}

	@Override
	public String enterSNSCenter(String[] result)
	{
		_activity.runOnUiThread(new Runnable() {
			public void run(){
				YMGameSDKManager.getInstance ().enterUserCenter (_activity);
			}});
		return "";
	}


	@Override
	public void onRestart()
	{
		super.onRestart();
		// Like the other lifecycle hooks, this calls the empty base method and then forwards the
		// event to the SDK on the UI thread.
		_activity.runOnUiThread(new Runnable() {
			public void run(){
				YMGameSDKManager.getInstance().onRestart(_activity);
			}
		});
	}

	@Override
	public void onResume()
	{
		super.onResume();
		_activity.runOnUiThread(new Runnable() {
			public void run(){
				YMGameSDKManager.getInstance().onResume(_activity);
			}
		});
	}

	@Override
	public void onPause()
	{
		super.onPause();
		_activity.runOnUiThread(new Runnable() {
			public void run(){
				YMGameSDKManager.getInstance().onPause(_activity);
			}
		});
	}

	@Override
	public void onStop()
	{
		super.onStop();
		_activity.runOnUiThread(new Runnable() {
			public void run(){
				YMGameSDKManager.getInstance().onStop(_activity);
			}
		});
	}
	
	@Override
	public String doDestroy()
	{
		// Unlike doExit, this does not call the SDK's onDestroy.
		super.doDestroy();
		return "";
	}

	@Override
	public void onActivityResult(final int requestCode, final int resultCode, final Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		_activity.runOnUiThread(new Runnable() {
			public void run(){
				YMGameSDKManager.getInstance().onActivityResult(requestCode, resultCode, data);
			}
		});
	}
	
	@Override
	public void onNewIntent(final Intent intent) {
		super.onNewIntent(intent);
		_activity.runOnUiThread(new Runnable() {
			public void run(){
				YMGameSDKManager.getInstance().onNewIntent(_activity, intent);
			}
		});
	}
	
	
	@Override
	public void onStart() {
		super.onStart();
		_activity.runOnUiThread(new Runnable() {
			public void run(){
				YMGameSDKManager.getInstance().onStart(_activity);
			}
		});
	}

}
