/*
 * A splash that plays, then tells its listener it is done.
 */
package net.draroren.android.base.splash;

import android.content.Context;

public interface FXSplash {

    void play(Context context, FXSplashListener listener);
}
