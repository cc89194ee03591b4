/*
 * Creates the YMPlatform adapter and attaches the activity before returning it.
 */
package org.cocos2dx.javascript;

public class KyPlatformCreator {
	public static KyPlatform createSDK(AppActivity app) {
		KyPlatform sdk;

		sdk = new YMPlatform();
		
		sdk.setActivity(app);
		return sdk;

	}
}
