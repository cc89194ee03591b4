/*
 * Advances a YMFXSplashSequence: when the splash at index finishes, it plays index + 1 with the
 * same context and final listener. The chain ends once the index passes the list size.
 */
package net.draroren.android.base.splash;

import android.content.Context;

class SequenceStepListener implements FXSplashListener {

    final YMFXSplashSequence sequence;
    final Context context;
    final FXSplashListener listener;
    final int index;

    SequenceStepListener(YMFXSplashSequence sequence, Context context, FXSplashListener listener, int index) {
        this.sequence = sequence;
        this.context = context;
        this.listener = listener;
        this.index = index;
    }

    @Override
    public void onFinish() {
        sequence.play(context, listener, index + 1);
    }
}
