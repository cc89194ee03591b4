package org.cocos2dx.javascript;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.Dialog;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.PrintStream;
import java.util.List;
import java.util.function.BooleanSupplier;
import java.util.stream.Collectors;

import net.draroren.android.base.action.ActionManager;
import net.draroren.android.demosdk.DemoSDKManager;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLog;

import sdkserver.SdkServer;

/** Shared steps: the server stand-in, the game's activity, the script's calls and what it is called back with. */
@RunWith(RobolectricTestRunner.class)
public abstract class GameTestBase {

    /** What the engine stand-in printed: the callbacks to the game's script. */
    protected final ByteArrayOutputStream script = new ByteArrayOutputStream();
    protected SdkServer server;
    protected AppActivity activity;
    protected PrintStream stdout;

    @Before
    public void captureScript() {
        stdout = System.out;
        System.setOut(new PrintStream(script, true));
    }

    @After
    public void stopServer() {
        System.setOut(stdout);
        if (server != null) {
            server.stop();
        }
    }

    /** The demo channel keeps its float bar in static fields, which outlive the test's application. */
    @After
    public void hideFloatBar() {
        if (activity != null) {
            DemoSDKManager.HideFloatBar(activity);
        }
    }

    protected static String address() {
        return ActionManager.getServerUrl(RuntimeEnvironment.getApplication());
    }

    protected SdkServer startServer(SdkServer standIn) throws IOException {
        server = standIn.start();
        return server;
    }

    /** The game started with the server stand-in, its init answered. */
    protected AppActivity startGame() throws IOException {
        startServer(new SdkServer(address()));
        activity = Robolectric.buildActivity(AppActivity.class).setup().get();
        waitFor("init", () -> logged("Init success"));
        return activity;
    }

    /** A call of the game's script, then what it set off on the UI thread. */
    protected String call(String message) {
        String answer = AppActivity.callPlatform(message);
        shadowOf(getMainLooper()).idle();
        return answer;
    }

    /** The bodies that the server stand-in was sent at the path, in the order they arrived. */
    protected List<JSONObject> received(String path) {
        return server.received.stream().filter(r -> r.optString("path").equals(path)).collect(Collectors.toList());
    }

    protected boolean calledBack(int code) {
        return script.toString().contains("sdkCallback(" + code + ",");
    }

    protected static boolean logged(String text) {
        return ShadowLog.getLogs().stream().anyMatch(entry -> entry.msg.contains(text));
    }

    /** The last alert dialog shown. */
    protected static AlertDialog dialog() {
        AlertDialog last = null;
        for (Dialog shown : ShadowDialog.getShownDialogs()) {
            last = shown instanceof AlertDialog ? (AlertDialog) shown : last;
        }
        return last;
    }

    protected static void tap(int button) {
        dialog().getButton(button).performClick();
        shadowOf(getMainLooper()).idle();
    }

    /** Fills the text field of the dialog on top. */
    protected static void type(String text) {
        EditText field = find(dialog().getWindow().getDecorView(), EditText.class);
        field.setText(text);
    }

    protected static <T extends View> T find(View view, Class<T> type) {
        if (type.isInstance(view)) {
            return type.cast(view);
        }
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            T found = find(((ViewGroup) view).getChildAt(i), type);
            if (found != null) {
                return found;
            }
        }
        return null;
    }

    /** Lets the UI thread and background work run until the condition holds. */
    protected static void waitFor(String what, BooleanSupplier condition) {
        long end = System.currentTimeMillis() + 10000;
        while (true) {
            shadowOf(getMainLooper()).idle();
            if (condition.getAsBoolean()) {
                return;
            }
            if (System.currentTimeMillis() > end) {
                fail("timed out waiting for " + what);
            }
            try {
                Thread.sleep(10);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
    }
}
