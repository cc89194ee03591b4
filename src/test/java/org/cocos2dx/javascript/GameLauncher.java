/*
 * Runs the game from its launcher as a player would, against a local SdkServer, and feeds it the
 * lines of a script file. It starts the server, optionally with an update announcement in the init
 * answer, then launches the launcher activity and waits for it to start the next one. It then runs
 * each script line as a dialog-button tap, typing into the top dialog, or a direct callPlatform
 * call. After every step, report() lets the main looper and background work run and prints only
 * what is new: logs, dialogs, toasts, started activities, and a finishing activity. The run ends
 * when the current activity finishes or the file runs out.
 */
package org.cocos2dx.javascript;

import static android.os.Looper.getMainLooper;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Application;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.widget.Button;

import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.List;

import org.json.JSONObject;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowToast;

import sdkserver.SdkServer;

/**
 * The start, as a player and the game's script would run it (not one of the tests):
 * mvn -q test -Dtest=GameLauncher -Dscript=FILE [-Dupdate=optional|forced]
 * Each line of FILE is "tap LABEL", "type TEXT", or a call of the game's script.
 */
public class GameLauncher extends GameTestBase {

    /**
     * The order matters: tapLabel clicks the first button in this order whose label matches, and
     * labels() prints buttons in this order.
     */
    private static final int[] BUTTONS = {DialogInterface.BUTTON_POSITIVE, DialogInterface.BUTTON_NEGATIVE, DialogInterface.BUTTON_NEUTRAL};

    private Application app;
    private Activity current;
    /**
     * These hold how many log entries, shown dialogs and toasts report() has already printed, so
     * each report prints only the items added since the last one.
     */
    private int logs, dialogs, toasts;

    @Test
    public void run() throws Exception {
        // GameTestBase's @Before sends System.out into its script buffer, so the real stream is
        // put back here; otherwise none of the printed lines would reach the player.
        System.setOut(stdout);
        app = RuntimeEnvironment.getApplication();
        SdkServer standIn = new SdkServer(address());
        String update = System.getProperty("update");
        if (update != null) {
            // "force" is 1 only when the property is exactly "forced"; any other value, such as
            // "optional", gives 0. The 200000 zero bytes are what the server sends for game-2.apk.
            standIn.withUpdate(new JSONObject().put("type", 2).put("force", update.equals("forced") ? 1 : 0)
                    .put("url", address() + "game-2.apk").put("weburl", address() + "download")
                    .put("title", "Update").put("msg", "Version 2 is out").put("version", "2"), new byte[200000]);
        }
        startServer(standIn);

        Intent launch = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        Activity splash = start(launch);
        // waitFor polls for up to 10 seconds until the splash has started another activity.
        waitFor("the splash", () -> shadowOf(splash).peekNextStartedActivity() != null);
        // The intent is taken off the application's queue before report() runs, because report()
        // drains that same queue and would otherwise consume it before start(next).
        Intent next = shadowOf(app).getNextStartedActivity();
        report();
        start(next);

        // Blank lines are skipped. Any other line without a "tap " or "type " prefix goes whole to
        // callPlatform, and its answer is printed in quotes.
        for (String line : Files.readAllLines(Paths.get(System.getProperty("script")))) {
            if (line.startsWith("tap ")) {
                System.out.println("> " + line);
                tapLabel(line.substring(4));
            } else if (line.startsWith("type ")) {
                System.out.println("> " + line);
                type(line.substring(5));
            } else if (!line.isEmpty()) {
                System.out.println("> call " + line + " -> \"" + AppActivity.callPlatform(line) + "\"");
            }
            report();
            // Once report() has seen the current activity finishing, the rest of the script is not
            // run.
            if (current == null) {
                return;
            }
        }
    }

    /** Starts the activity that the intent resolves to, as Android would. */
    private Activity start(Intent intent) throws Exception {
        // The class name comes from the package manager's resolution of the intent. The class is
        // then loaded by name and driven through Robolectric's setup (create, start, postCreate,
        // resume, visible).
        String name = app.getPackageManager().resolveActivity(intent, 0).activityInfo.name;
        System.out.println("started: " + intent.getAction() + " -> " + name);
        current = Robolectric.buildActivity(Class.forName(name).asSubclass(Activity.class), intent).setup().get();
        return current;
    }

    private void tapLabel(String label) {
        // Only the latest dialog is searched, and the label must match exactly. If that dialog is
        // not an AlertDialog, or no button matches, only a note is printed.
        Dialog top = ShadowDialog.getLatestDialog();
        for (int which : BUTTONS) {
            Button button = top instanceof AlertDialog ? ((AlertDialog) top).getButton(which) : null;
            if (button != null && button.getText().toString().equals(label)) {
                button.performClick();
                return;
            }
        }
        System.out.println("no button \"" + label + "\" on top");
    }

    /** Lets the app run, then prints what the player sees and what the SDK logged. */
    private void report() throws InterruptedException {
        // Twenty-five rounds of idling with a 20 ms sleep (about half a second) give background
        // threads time to post their results for a later idle to run.
        for (int i = 0; i < 25; i++) {
            shadowOf(getMainLooper()).idle();
            Thread.sleep(20);
        }
        List<ShadowLog.LogItem> log = ShadowLog.getLogs();
        for (; logs < log.size(); logs++) {
            System.out.println("log " + log.get(logs).tag + ": " + log.get(logs).msg);
        }
        List<Dialog> shown = ShadowDialog.getShownDialogs();
        for (; dialogs < shown.size(); dialogs++) {
            Dialog d = shown.get(dialogs);
            // AlertDialogs print their title, message and visible button labels. Any other dialog
            // prints only its class name.
            String text = d instanceof AlertDialog ? "\"" + shadowOf((AlertDialog) d).getTitle() + "\" \""
                    + shadowOf((AlertDialog) d).getMessage() + "\" buttons" + labels((AlertDialog) d) : d.getClass().getSimpleName();
            System.out.println("dialog: " + text);
        }
        // Only the latest toast's text is printed, so if two toasts appear between reports, the
        // first one's text is not shown.
        if (ShadowToast.shownToastCount() > toasts) {
            toasts = ShadowToast.shownToastCount();
            System.out.println("toast: " + ShadowToast.getTextOfLatestToast());
        }
        for (Intent i; (i = shadowOf(app).getNextStartedActivity()) != null; ) {
            System.out.println("activity started: " + i.getAction() + " " + i.getDataString());
        }
        // Setting current to null here is what makes run() stop after this report.
        if (current != null && current.isFinishing()) {
            System.out.println("finished: " + current.getClass().getSimpleName());
            current = null;
        }
    }

    /**
     * Hidden or missing buttons are left out, and each label gets a leading space, for example "
     * [OK] [Cancel]".
     */
    private static String labels(AlertDialog d) {
        StringBuilder labels = new StringBuilder();
        for (int which : BUTTONS) {
            Button button = d.getButton(which);
            if (button != null && button.getVisibility() == Button.VISIBLE) {
                labels.append(" [").append(button.getText()).append(']');
            }
        }
        return labels.toString();
    }
}
