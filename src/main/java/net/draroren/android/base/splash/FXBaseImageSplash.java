/*
 * Shared base for image splashes: play asks the subclass to load an image into the ImageView, and
 * the layout fades in and out only after the load reports success. The SplashLoadAdapter passed to
 * loadImage turns success into playSplash and failure into an immediate onFinish, so an image that
 * fails to load is skipped rather than shown. mLayout is package-visible because
 * SplashAnimationListener hides it again when the animation ends.
 */
package net.draroren.android.base.splash;

import android.content.Context;
import android.view.View;
import android.view.animation.AccelerateInterpolator;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.view.animation.AnimationSet;
import android.view.animation.DecelerateInterpolator;
import android.widget.ImageView;

public abstract class FXBaseImageSplash implements FXSplash{

    View mLayout;
    private ImageView mImageView;

    protected FXBaseImageSplash(View layout, ImageView imageView) {
        this.mLayout = layout;
        mImageView = imageView;
    }

    @Override
    public void play(Context context, FXSplashListener listener) {
        loadImage(context, mImageView, new SplashLoadAdapter(this, context, listener));
    }

    /**
     * 显示splash， 每个splash显示时长为2S
     */
    final void playSplash(Context context, FXSplashListener listener) {
        Animation animation = getAnimation();
        animation.setAnimationListener(new SplashAnimationListener(this, listener));
        // The layout is made visible here and hidden again by
        // SplashAnimationListener.onAnimationEnd, so it is shown only while a splash animation
        // runs.
        mLayout.startAnimation(animation);
        mLayout.setVisibility(View.VISIBLE);
    }


    /**
     * 获取splash 出现和消失的动画
     * @return AnimationSet
     */
    private Animation getAnimation() {
        Animation animationFadein = new AlphaAnimation(0f,1.0f);
        animationFadein.setInterpolator(new DecelerateInterpolator());
        animationFadein.setDuration(500);

        Animation animationFadeout = new AlphaAnimation(1.0f,0.0f);
        animationFadeout.setInterpolator(new AccelerateInterpolator());
        // The whole set lasts 2000 ms: the fade-in covers 0 to 500 ms, the image stays fully
        // opaque until 1500 ms, and the fade-out covers 1500 to 2000 ms.
        animationFadeout.setStartOffset(1500);
        animationFadeout.setDuration(500);

        // false lets each child keep its own interpolator, decelerating on the way in and
        // accelerating on the way out, instead of sharing one from the set.
        AnimationSet animation = new AnimationSet(false);
        animation.addAnimation(animationFadein);
        animation.addAnimation(animationFadeout);
        return animation;
    }

    /**
     * Implementations must end by calling one of the callback's methods once the image is in place
     * or has failed; if neither is called, the splash never plays or finishes and the sequence
     * stops there.
     */
    abstract void loadImage(Context context, ImageView view, LoadSplashCallback callback);

    public interface LoadSplashCallback {

        void onLoadSuccess();

        void onLoadFailed();
    }

}
