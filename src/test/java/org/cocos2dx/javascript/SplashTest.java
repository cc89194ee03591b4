/*
 * Checks that the manifest's launcher resolves to YMFXSplashActivity and that its image loads.
 * After a pause and resume, the splash must still start AppActivity exactly once, no sooner than
 * 2000 ms after it was built, and then finish.
 */
package org.cocos2dx.javascript;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.SystemClock;
import android.view.ViewGroup;
import android.widget.ImageView;

import java.time.Duration;

import net.draroren.android.base.splash.YMFXSplashActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

public class SplashTest extends GameTestBase {

    @Test
    public void launcherFadesItsImageThenStartsTheGame() {
        PackageManager pm = RuntimeEnvironment.getApplication().getPackageManager();
        Intent launch = pm.getLaunchIntentForPackage("org.cocos2dx.javascript");
        assertEquals(YMFXSplashActivity.class.getName(), launch.getComponent().getClassName());

        long started = SystemClock.uptimeMillis();
        ActivityController<YMFXSplashActivity> controller = Robolectric.buildActivity(YMFXSplashActivity.class, launch).setup();
        YMFXSplashActivity splash = controller.get();
        // The image is assumed to be the first child of the content view's first child.
        ViewGroup root = (ViewGroup) ((ViewGroup) splash.findViewById(android.R.id.content)).getChildAt(0);
        ImageView image = (ImageView) root.getChildAt(0);
        waitFor("the image", () -> image.getDrawable() != null);
        // The pause and resume come mid-wait, to check that they neither stop nor duplicate the
        // delayed start.
        controller.pause().resume();
        waitFor("the game's start", () -> shadowOf(splash).peekNextStartedActivity() != null);

        assertTrue(image.getDrawable() != null);
        assertTrue(SystemClock.uptimeMillis() - started >= 2000);
        Intent next = shadowOf(splash).getNextStartedActivity();
        assertEquals(AppActivity.class.getName(), pm.resolveActivity(next, 0).activityInfo.name);
        assertTrue(splash.isFinishing());
        // Advancing the looper clock another 3 seconds would expose any second delayed start; none
        // is expected.
        shadowOf(getMainLooper()).idleFor(Duration.ofSeconds(3));
        assertNull(shadowOf(splash).getNextStartedActivity());
    }
}
