/*
 * Ends one splash when its fade animation completes: it hides the shared layout, then tells the
 * step listener, so the next splash can start.
 */
package net.draroren.android.base.splash;

import android.view.View;
import android.view.animation.Animation;

class SplashAnimationListener implements Animation.AnimationListener {

    final FXBaseImageSplash splash;
    final FXSplashListener listener;

    SplashAnimationListener(FXBaseImageSplash splash, FXSplashListener listener) {
        this.splash = splash;
        this.listener = listener;
    }

    @Override
    public void onAnimationStart(Animation animation) {

    }

    @Override
    public void onAnimationEnd(Animation animation) {
        // Hiding comes before onFinish because the next splash reuses the same layout and makes it
        // visible again itself.
        splash.mLayout.setVisibility(View.INVISIBLE);
        listener.onFinish();
    }

    @Override
    public void onAnimationRepeat(Animation animation) {

    }
}
