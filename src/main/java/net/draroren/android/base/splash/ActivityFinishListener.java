/*
 * Bridges the end of the whole splash sequence back to the activity by calling its onSplashStop.
 */
package net.draroren.android.base.splash;

class ActivityFinishListener implements FXSplashListener {

    final YMFXSplashActivity activity;

    ActivityFinishListener(YMFXSplashActivity activity) {
        this.activity = activity;
    }
    @Override
    public void onFinish() {
        this.activity.onSplashStop();
    }
}
