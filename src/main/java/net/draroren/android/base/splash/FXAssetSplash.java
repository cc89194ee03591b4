/*
 * A splash whose image comes from a file under the app's assets, loaded by an AssetBitmapTask that
 * reports back through the given callback.
 */
package net.draroren.android.base.splash;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;

public class FXAssetSplash extends FXBaseImageSplash {

    /**
     * Path relative to the assets root; AssetBitmapTask reads this field directly.
     */
    String assetPath;

    public FXAssetSplash(View layout, ImageView imageView, String assetPath) {
        super(layout, imageView);
        this.assetPath = assetPath;
    }

    @Override
    void loadImage(Context context, ImageView view, LoadSplashCallback callback) {
        new AssetBitmapTask(this,context, callback, view).start((Object[]) new String[][]{{assetPath}});
    }
}
