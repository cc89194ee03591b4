/*
 * A splash drawn from a drawable resource id, set on the ImageView synchronously, so the load
 * callback reports success straight away.
 */
package net.draroren.android.base.splash;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;

public class FXResSplash extends FXBaseImageSplash {

    private int mResourceId;

    public FXResSplash(View layout, ImageView imageView, int resourceId) {
        super(layout, imageView);
        this.mResourceId = resourceId;
    }

    @Override
    void loadImage(Context context, ImageView view, LoadSplashCallback callback) {
        view.setImageResource(mResourceId);
        callback.onLoadSuccess();
    }
}
