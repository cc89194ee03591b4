/*
 * Base platform adapter: the game calls these methods with string arrays and gets strings back,
 * and most defaults do nothing and return "". initSDK reports completion at once, and pressBack
 * and doExit hand off to the activity, so setActivity must run first. Subclasses override the
 * hooks for a specific SDK.
 */
package org.cocos2dx.javascript;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import java.net.InetAddress;
import java.net.UnknownHostException;

public class KyPlatform {
	protected AppActivity _activity;

	public KyPlatform()
	{
	}

	public void setActivity(AppActivity activity)
	{
		_activity = activity;
	}

	public int getSDKId()
	{
		return 0;
	}
	
	public String chgHostToIP(String[] result)
	{
		String ip_addr = result[1];
		 try {
	            ip_addr = InetAddress.getByName(result[1]).getHostAddress();
	        } catch (UnknownHostException e) {
	            e.printStackTrace();
	        }
		return ip_addr;
	}

	public String initSDK(String[] result)
	{
		_activity.callback(AppActivity.INITCOMPLETE, "");
		return "";
	}

	public String showLoginPage(String[] result)
	{
		return "";
	}
	public String loginOut()
	{
		return "";
	}

	public String hasUserCenter()
	{
		return "true";
	}

	public String enterSNSCenter(String[] result)
	{
		return "";
	}
	public String showTip(String[] result)
	{
		return "";
	}
	public String getChildChannel()
	{
		return "";
	}
	public String pay(String[] result)
	{
		return "";
	}
	public String sendData(String[] result)
	{
		return "";
	}

	public String pressBack(String[] result)
	{
		_activity.showConfirm("确定退出游戏?", "exit");
		return "";
	}
	public String doExit(String[] result)
	{
		_activity.doExit();
		return "";
	}
	public String doDestroy()
	{
		return "";
	}

	public void onWindowFocusChanged(boolean hasFocus)
	{
		;
	}

	public void onActivityResult(int requestCode, int resultCode, Intent data)
	{
		;
	}

	public void onRestart()
	{
		;
	}

	public void onResume()
	{
		;
	}

	public void onPause()
	{
		;
	}

	public void onStart()
	{
		;
	}

	public void onNewIntent(Intent intent)
	{
		;
	}

	public void onStop()
	{
		;
	}

	public void onCreate(Bundle savedInstanceState)
	{
		;
	}

	public void attachBaseContext(Context base)
	{
		;
	}

	public String hasLoginOut(String[] result)
	{
		return "true";
	}

	public String confirmUserName(String[] result)
	{
		// An empty array gets the fixed logged-in text instead of an out-of-bounds read.
		return result.length > 0 ? result[0] : "已登录";
	}
}
