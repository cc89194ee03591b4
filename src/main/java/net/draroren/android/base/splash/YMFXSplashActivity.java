/*
 * Full-screen activity that builds one layout with a fit-centred image, queues every splash image
 * it can find, and plays them in order before handing off to the next screen. onCreate collects
 * asset images from the ymfx_splash_images folder in sorted name order, then drawables named
 * ymfx_splash_image_N. onResume starts the sequence once, and the ActivityFinishListener calls
 * onSplashStop when the last splash ends. Every splash shares mLayout and mImageView, so only one
 * image is on screen at a time.
 */
package net.draroren.android.base.splash;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import net.draroren.android.base.log.CallerTracer;

import java.util.Arrays;

public class YMFXSplashActivity extends Activity {

    private ImageView mImageView;
    private RelativeLayout mLayout;

    private YMFXSplashSequence mSequence = new YMFXSplashSequence();
    /**
     * Keeps onResume from restarting the sequence when the activity resumes again after a pause;
     * nothing here sets it back to false.
     */
    private boolean mPlaying = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        CallerTracer.trace("", YMFXSplashActivity.class,  CallerTracer.currentMethodName());
        super.onCreate(savedInstanceState);
        // requestWindowFeature has to run before setContentView, which is why the view is attached
        // only at the very end of onCreate.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setFlags(
                WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN
        );

        mLayout = new RelativeLayout(this);
        mLayout.setBackgroundColor(getBackgroundColor());
        // Starts hidden; each splash's playSplash makes it visible for the length of its own
        // animation.
        mLayout.setVisibility(View.INVISIBLE);
        RelativeLayout.LayoutParams rootLayoutParams = new RelativeLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT);

        mImageView = new ImageView(this);
        mImageView.setScaleType(ImageView.ScaleType.FIT_CENTER);
        RelativeLayout.LayoutParams imageParams = new RelativeLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT);

        mLayout.addView(mImageView, imageParams);

        /*
        加载所有的 splash image
         */
        int splashImageIndex = 0;
        String[] assetSplashArray = new String[0];
        try {
            // If listing fails, the array stays empty, so no asset splashes are added and the
            // drawable scan below still runs.
            assetSplashArray = getAssets().list("ymfx_splash_images");
        } catch (Throwable tr) {
            CallerTracer.warn("", YMFXSplashActivity.class, tr.getMessage());
        }
        // Names sort as strings, so "10.png" comes before "2.png"; zero-padded names such as
        // "02.png" keep numeric order.
        Arrays.sort(assetSplashArray);
        while (splashImageIndex < assetSplashArray.length) {
            mSequence.addSplash(new FXAssetSplash(
                    mLayout,
                    mImageView,
                    "ymfx_splash_images" + "/" + assetSplashArray[splashImageIndex]));
            splashImageIndex++;
        }

        /*
        加载 drawable 中的splash
         */
        int splashResId = 0;
        // splashImageIndex carries on from the asset count instead of restarting at 0: with 3
        // asset images the first name looked up is ymfx_splash_image_3, and with none it is
        // ymfx_splash_image_0. getIdentifier returns 0 for an unknown name, so the scan stops at
        // the first gap in the numbering.
        do {
            splashResId = getResources().getIdentifier(
                    "ymfx_splash_image_" + splashImageIndex++,
                    "drawable",
                    getPackageName()
            );
            if (splashResId != 0) {
                FXResSplash resSplash = new FXResSplash(mLayout, mImageView, splashResId);
                mSequence.addSplash(resSplash);
            }
        } while (splashResId != 0);

        setContentView(mLayout, rootLayoutParams);
    }

    @Override
    protected void onResume() {
        CallerTracer.trace("", YMFXSplashActivity.class,  CallerTracer.currentMethodName());
        super.onResume();

        /*
        播放 splash
         */
        if (!mPlaying) {
            mPlaying = true;
            // With no splashes found, the sequence is empty, so this calls onFinish at once and
            // the activity moves straight to onSplashStop.
            mSequence.play(this, new ActivityFinishListener(this));
        }
    }

    @Override
    protected void onStart() {
        CallerTracer.trace("", YMFXSplashActivity.class,  CallerTracer.currentMethodName());
        super.onStart();
    }

    @Override
    protected void onRestart() {
        CallerTracer.trace("", YMFXSplashActivity.class,  CallerTracer.currentMethodName());
        super.onRestart();
    }

    @Override
    protected void onPause() {
        CallerTracer.trace("", YMFXSplashActivity.class,  CallerTracer.currentMethodName());
        super.onPause();
    }

    @Override
    protected void onStop() {
        CallerTracer.trace("", YMFXSplashActivity.class,  CallerTracer.currentMethodName());
        super.onStop();
    }

    @Override
    protected void onDestroy() {
        CallerTracer.trace("", YMFXSplashActivity.class,  CallerTracer.currentMethodName());
        super.onDestroy();
    }

    /**
     * Public and non-final so a subclass can change the layout background; it is read once, in
     * onCreate.
     */
    public int getBackgroundColor() {
        return Color.WHITE;
    }

    /**
     * Starts the next screen with an implicit intent whose action is the app's package name plus
     * the DEFAULT category. The app must declare an activity with a matching intent filter, or
     * startActivity throws ActivityNotFoundException. finish then drops the splash screen from the
     * back stack.
     */
    public void onSplashStop() {
        startActivity(new Intent()
                .setAction(getPackageName())
                .addCategory(Intent.CATEGORY_DEFAULT));
        finish();
    }
}
