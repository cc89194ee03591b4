/*
 * Turns an image-load result into splash playback. Success starts the fade animation for that
 * splash. Failure goes straight to onFinish, so the sequence moves on to the next splash without
 * showing anything.
 */
package net.draroren.android.base.splash;

import android.content.Context;

import net.draroren.android.base.splash.FXBaseImageSplash.LoadSplashCallback;

class SplashLoadAdapter implements LoadSplashCallback {

    final FXBaseImageSplash splash;
    final Context context;
    final FXSplashListener listener;

    SplashLoadAdapter(FXBaseImageSplash splash, Context context, FXSplashListener listener) {
        this.splash = splash;
        this.context = context;
        this.listener = listener;
    }
    @Override
    public void onLoadSuccess() {
        splash.playSplash(context, listener);
    }

    @Override
    public void onLoadFailed() {
        listener.onFinish();
    }
}
