/*
 * Tests the update that the server's init answer announces. startWithUpdate shows it as a
 * ProgressDialog whose neutral button skips or cancels, positive button downloads and negative
 * button opens the web page. An optional skip lets init complete, while a forced cancel or an
 * unreadable update fails init. A download writes the file, starts the install view and leaves a
 * notification, and the file falls back to the app's files directory when external storage is set
 * up to refuse it.
 */
package org.cocos2dx.javascript;

import static android.content.DialogInterface.BUTTON_NEGATIVE;
import static android.content.DialogInterface.BUTTON_NEUTRAL;
import static android.content.DialogInterface.BUTTON_POSITIVE;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Notification;
import android.app.NotificationManager;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.os.Environment;

import java.io.File;
import java.lang.reflect.Field;
import java.nio.file.Files;
import java.util.Random;

import net.draroren.android.base.download.FileCache;

import org.json.JSONObject;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowEnvironment;

import sdkserver.SdkServer;

/** The update that the init answer announces: skip, cancel, download and browser download. */
public class UpdateTest extends GameTestBase {

    /**
     * force 0 makes the update optional and 1 makes it forced. The url points at a file the server
     * serves with the given content, and the helper returns once the prompt is showing.
     */
    private ProgressDialog startWithUpdate(int force, String file, byte[] content) throws Exception {
        JSONObject update = new JSONObject().put("type", 2).put("force", force).put("url", address() + file)
                .put("weburl", address() + "web").put("title", "New version").put("msg", "Version 2 is out")
                .put("description", "Faster").put("version", "2");
        startServer(new SdkServer(address()).withUpdate(update, content));
        activity = Robolectric.buildActivity(AppActivity.class).setup().get();
        call("initSDK");
        waitFor("the update dialog", () -> dialog() instanceof ProgressDialog && dialog().isShowing());
        return (ProgressDialog) dialog();
    }

    /** The title and text of each download notification. */
    private static String notifications() {
        // Each notification becomes one "title: text" line, so a successful download reads "New
        // version: 下载完成" followed by a newline.
        NotificationManager nm = (NotificationManager) RuntimeEnvironment.getApplication().getSystemService(Context.NOTIFICATION_SERVICE);
        StringBuilder texts = new StringBuilder();
        for (Notification n : shadowOf(nm).getAllNotifications()) {
            texts.append(n.extras.getString(Notification.EXTRA_TITLE)).append(": ").append(n.extras.getString(Notification.EXTRA_TEXT)).append('\n');
        }
        return texts.toString();
    }

    @Test
    public void anOptionalUpdateCanBeSkipped() throws Exception {
        ProgressDialog prompt = startWithUpdate(0, "game.apk", new byte[1]);
        assertEquals("New version", shadowOf(prompt).getTitle());
        assertEquals("Version 2 is out", shadowOf(prompt).getMessage());
        assertFalse(calledBack(AppActivity.INITCOMPLETE));
        // Skipping an optional update dismisses the prompt and lets INITCOMPLETE follow.
        tap(BUTTON_NEUTRAL);
        assertFalse(prompt.isShowing());
        assertTrue(calledBack(AppActivity.INITCOMPLETE));
    }

    @Test
    public void cancellingAForcedUpdateFailsInit() throws Exception {
        startWithUpdate(1, "game.apk", new byte[1]);
        // On a forced prompt the neutral button cancels, and tapping it shows the init failure
        // dialog instead of completing init.
        assertEquals("取消", dialog().getButton(BUTTON_NEUTRAL).getText().toString());
        tap(BUTTON_NEUTRAL);
        assertEquals("初始化失败", shadowOf(dialog()).getTitle());
        assertFalse(calledBack(AppActivity.INITCOMPLETE));
    }

    @Test
    public void anUpdateThatCannotBeReadFailsInit() throws Exception {
        // toString gives plain text rather than JSON. With that in the answer, init is expected to
        // fail and show the failure dialog.
        JSONObject unreadable = new JSONObject() {
            @Override
            public String toString() {
                return "version 2";
            }
        };
        startServer(new SdkServer(address()).withUpdate(unreadable, null));
        activity = Robolectric.buildActivity(AppActivity.class).setup().get();
        call("initSDK");
        waitFor("the init failure", () -> dialog() != null && "初始化失败".equals(String.valueOf(shadowOf(dialog()).getTitle())));
        assertFalse(calledBack(AppActivity.INITCOMPLETE));
    }

    @Test
    public void theUpdateIsDownloadedThenInstalled() throws Exception {
        // 300000 random bytes from a fixed seed make the byte-for-byte comparison repeatable and
        // span many buffer reads.
        byte[] content = new byte[300000];
        new Random(7).nextBytes(content);
        ProgressDialog prompt = startWithUpdate(1, "game-2.apk", content);
        tap(BUTTON_POSITIVE);
        // The install intent is started on the application, so the test watches the application's
        // queue rather than the activity's.
        waitFor("the install view", () -> shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedActivity() != null);
        Intent install = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, install.getAction());
        assertEquals("application/vnd.android.package-archive", install.getType());
        File file = new File(install.getData().getPath());
        assertEquals("game-2.apk", file.getName());
        assertArrayEquals(content, Files.readAllBytes(file.toPath()));
        // After success the prompt's progress is expected at 100, with one notification.
        assertEquals(100, prompt.getProgress());
        assertEquals("New version: 下载完成\n", notifications());

        // The first server is stopped and a new one started that has no content for missing.apk,
        // so the download is expected to end in the connection-failure notification.
        server.stop();
        startWithUpdate(1, "missing.apk", null);
        tap(BUTTON_POSITIVE);
        waitFor("the failure", () -> notifications().contains("New version: 无法连接\n"));
    }

    @Test
    public void theUpdateGoesToTheAppsFilesWhenExternalStorageRefusesIt() throws Exception {
        // FileCache keeps its instances in static fields; clearing both makes the cache be built
        // again under this test's storage state.
        for (String instance : new String[] {"externalInstance", "internalInstance"}) {
            Field field = FileCache.class.getDeclaredField(instance);
            field.setAccessible(true);
            field.set(null, null);
        }
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        // With external storage mounted and an empty file named fx at its root, the download is
        // expected in getFilesDir() instead.
        Files.write(new File(Environment.getExternalStorageDirectory(), "fx").toPath(), new byte[0]);
        startWithUpdate(1, "game-3.apk", new byte[1000]);
        tap(BUTTON_POSITIVE);
        waitFor("the install view", () -> shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedActivity() != null);
        File file = new File(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity().getData().getPath());
        assertEquals(new File(activity.getFilesDir(), "game-3.apk"), file);
    }

    @Test
    public void theBrowserDownloadOpensTheWebPage() throws Exception {
        startWithUpdate(0, "game.apk", new byte[1]);
        // The negative button opens the announced weburl in a view intent started from the
        // activity.
        tap(BUTTON_NEGATIVE);
        Intent view = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, view.getAction());
        assertEquals(address() + "web", view.getDataString());
    }
}
