/*
 * Called when a splash has finished playing.
 */
package net.draroren.android.base.splash;

public interface FXSplashListener {

    void onFinish();
}
