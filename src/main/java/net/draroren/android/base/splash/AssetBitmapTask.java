/*
 * Loads one splash image from the app's assets into the splash ImageView and reports the outcome
 * to the load callback. doInBackground and onPostExecute override BackgroundTask hooks: the first
 * decodes the asset into a Bitmap, and the second takes that Bitmap and either shows it or reports
 * failure. A null Bitmap is how a failed read or decode is passed on.
 */
package net.draroren.android.base.splash;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.widget.ImageView;

import net.draroren.android.base.log.CallerTracer;
import net.draroren.android.base.splash.FXBaseImageSplash.LoadSplashCallback;
import net.draroren.android.base.task.BackgroundTask;

import java.io.InputStream;

class AssetBitmapTask extends BackgroundTask {

    final FXAssetSplash splash;
    final Context context;
    final LoadSplashCallback callback;
    final ImageView view;

    AssetBitmapTask(FXAssetSplash splash, Context context, LoadSplashCallback callback, ImageView view) {
        this.splash = splash;
        this.context = context;
        this.callback = callback;
        this.view = view;
    }

    @Override
    protected Object doInBackground(Object[] objects) {
        return loadBitmap((String[][])objects);
    }

    @Override
    protected void onPostExecute(Object object) {
        showBitmap((Bitmap) object);
    }

    protected Bitmap loadBitmap(String[]... args) {
        Bitmap bitmap = null;
        // try-with-resources closes the asset stream even when decoding throws. A missing asset
        // leaves bitmap null, and so does an image BitmapFactory cannot decode, because
        // decodeStream returns null in that case.
        try (InputStream is = context.getAssets().open(splash.assetPath)) {
            bitmap = BitmapFactory.decodeStream(is);
        } catch (Throwable tr) {
            CallerTracer.error("", FXAssetSplash.class, tr);
        }
        return bitmap;
    }

    /**
     * On null the view keeps whatever it showed before and the failure path runs. Otherwise the
     * image is set before onLoadSuccess, so the fade-in that success starts already has it in
     * place.
     */
    protected void showBitmap(Bitmap bitmap) {
        if (bitmap == null) {
            callback.onLoadFailed();
        } else {
            view.setImageBitmap(bitmap);
            callback.onLoadSuccess();
        }
    }

}
