/*
 * Holds splashes in insertion order and plays them one after another. play(context, listener, i)
 * starts splash i with a SequenceStepListener that calls back with i + 1. Once the index reaches
 * the list size, the caller's listener gets onFinish, so an empty sequence finishes immediately.
 */
package net.draroren.android.base.splash;

import android.content.Context;

import java.util.ArrayList;
import java.util.List;

public class YMFXSplashSequence {

    private List mSplashList = new ArrayList();

    public void addSplash(FXSplash splash) {
        mSplashList.add(splash);
    }

    public void play(Context context, FXSplashListener listener) {
        play(context, listener, 0);
    }

    final void play(Context context, FXSplashListener listener, int startIndex) {
        if (startIndex >= mSplashList.size()) {
            listener.onFinish();
            return;
        } else {
            FXSplash splash = (FXSplash) mSplashList.get(startIndex);
            splash.play(context, new SequenceStepListener(this, context, listener, startIndex));
        }
    }
}
