package org.cocos2dx.javascript;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.telephony.TelephonyManager;
import android.text.TextUtils;
import android.util.Log;

import java.lang.reflect.Method;
import java.util.ArrayList;

import org.cocos2dx.lib.Cocos2dxActivity;
import org.cocos2dx.lib.Cocos2dxJavascriptJavaBridge;

/**
 * The game's activity: it creates the platform, hands it the activity's lifecycle, and joins the
 * game's script to it both ways (callPlatform in, callback out).
 */
public class AppActivity extends Cocos2dxActivity {

	/** Codes of callback to the game's script. */
	public static final int INITCOMPLETE = 1;
	public static final int SDKLOGINSUCCESS = 2;
	public static final int SDKLOGINERROR = 3;
	public static final int LOGOUT = 4;

	private static AppActivity app;

	private KyPlatform platform;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		app = this;
		platform = KyPlatformCreator.createSDK(this);
		platform.onCreate(savedInstanceState);
	}

	/**
	 * What the game's script calls, with "name|arg1|arg2…": the platform's method of that name runs
	 * with the whole split array (element 0 is the name), or with nothing for a method that takes
	 * nothing, and its answer comes back as a string, empty when there is none.
	 */
	public static String callPlatform(String message) {
		String[] args = message.split("\\|", -1);
		Class<?> type = app.platform.getClass();
		try {
			Method method;
			Object answer;
			try {
				method = type.getMethod(args[0], String[].class);
				answer = method.invoke(app.platform, (Object) args);
			} catch (NoSuchMethodException e) {
				method = type.getMethod(args[0]);
				answer = method.invoke(app.platform);
			}
			return answer == null ? "" : answer.toString();
		} catch (Exception e) {
			Log.e("AppActivity", "callPlatform " + message, e);
			return "";
		}
	}

	/**
	 * Hands the code and its text to the game's script, on the GL thread.
	 */
	public void callback(final int code, final String text) {
		runOnGLThread(new Runnable() {
			@Override
			public void run() {
				Cocos2dxJavascriptJavaBridge.evalString("window.sdkCallback(" + code + ", \""
						+ text.replace("\\", "\\\\").replace("\"", "\\\"") + "\");");
			}
		});
	}

	public static String listToStr(ArrayList<String> list) {
		return TextUtils.join("|", list);
	}

	/**
	 * An OK/cancel dialog; OK with the tag "exit" ends the game through the platform.
	 */
	public void showConfirm(String message, final String tag) {
		new AlertDialog.Builder(this).setMessage(message)
				.setPositiveButton("确定", new DialogInterface.OnClickListener() {
					@Override
					public void onClick(DialogInterface dialog, int which) {
						if ("exit".equals(tag)) {
							platform.doExit(null);
						}
					}
				})
				.setNegativeButton("取消", null)
				.show();
	}

	public void doExit() {
		finish();
	}

	/**
	 * The device id, empty where the phone does not give it.
	 */
	public String getImei() {
		try {
			String id = ((TelephonyManager) getSystemService(TELEPHONY_SERVICE)).getDeviceId();
			return id == null ? "" : id;
		} catch (Throwable t) {
			return "";
		}
	}

	@Override
	protected void onStart() {
		super.onStart();
		platform.onStart();
	}

	@Override
	protected void onRestart() {
		super.onRestart();
		platform.onRestart();
	}

	@Override
	protected void onResume() {
		super.onResume();
		platform.onResume();
	}

	@Override
	protected void onPause() {
		super.onPause();
		platform.onPause();
	}

	@Override
	protected void onStop() {
		super.onStop();
		platform.onStop();
	}

	@Override
	protected void onNewIntent(Intent intent) {
		super.onNewIntent(intent);
		platform.onNewIntent(intent);
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		platform.onActivityResult(requestCode, resultCode, data);
	}

	@Override
	public void onWindowFocusChanged(boolean hasFocus) {
		super.onWindowFocusChanged(hasFocus);
		platform.onWindowFocusChanged(hasFocus);
	}

	@Override
	protected void onDestroy() {
		platform.doDestroy();
		super.onDestroy();
	}
}
