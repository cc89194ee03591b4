/*
 * Robolectric tests that drive the demo channel through the game's script bridge, using call, type
 * and tap from GameTestBase. They check three things: what the script is called back with, which
 * dialogs show, and which bodies the SDK server received for each path. Every test starts the game
 * and logs in, then waits for SDKLOGINSUCCESS because the server check finishes on another thread.
 * The payCodes list collects pay, charge and query results in the order they arrive.
 */
package org.cocos2dx.javascript;

import static android.content.DialogInterface.BUTTON_NEGATIVE;
import static android.content.DialogInterface.BUTTON_NEUTRAL;
import static android.content.DialogInterface.BUTTON_POSITIVE;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Context;
import android.content.ContextWrapper;
import android.widget.Button;
import android.widget.EditText;

import java.util.ArrayList;
import java.util.List;

import net.draroren.android.YMGameSDKManager;
import net.draroren.android.base.dialog.LoadingDialog;
import net.draroren.android.base.manager.CallbackRegistry;
import net.draroren.android.base.model.YMChargeInfo;
import net.draroren.android.base.model.YMGameRoleInfo;

import org.json.JSONObject;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowWindowManagerImpl;

/** The demo channel joined to the game: login, logout, pay, charge and its other dialogs. */
public class ChannelTest extends GameTestBase {

    /**
     * Compared through toString, so the order matters, e.g. "[0, 2, 1]".
     */
    private final List<Integer> payCodes = new ArrayList<Integer>();

    /**
     * Opens the channel's login page, types the account and confirms it.
     */
    private void login(String account) {
        call("showLoginPage");
        type(account);
        tap(BUTTON_POSITIVE);
    }

    /**
     * The float bar counts as shown while the shadow window manager holds a Button labelled
     * "Logout".
     */
    private boolean floatBarShown() {
        ShadowWindowManagerImpl wm = Shadow.extract(activity.getApplicationContext().getSystemService(Context.WINDOW_SERVICE));
        return wm.getViews().stream().anyMatch(v -> v instanceof Button && ((Button) v).getText().toString().equals("Logout"));
    }

    /**
     * Throws if the server received nothing on that path yet, so call it only after waiting.
     */
    private JSONObject lastReceived(String path) {
        List<JSONObject> bodies = received(path);
        return bodies.get(bodies.size() - 1);
    }

    @Test
    public void loginIsCheckedWithTheServerBeforeTheGameHearsOfIt() throws Exception {
        startGame();
        login("alice");
        // The loading dialog must already be up before the asynchronous server check answers.
        assertTrue(ShadowDialog.getShownDialogs().stream().anyMatch(d -> d instanceof LoadingDialog));
        waitFor("SDKLOGINSUCCESS", () -> calledBack(AppActivity.SDKLOGINSUCCESS));
        JSONObject answer = lastReceived("login");
        assertEquals("alice", answer.getString("account"));
        assertTrue(script.toString().contains("umi|openid="));
        // The pattern accepts any 36-character hex-and-dash session and token but fixes sdk_id=0
        // and the channel user name.
        assertTrue(script.toString().matches("(?s).*&session=[-0-9a-f]{36}&token=[-0-9a-f]{36}&sdk_id=0&chnUserName=alice&kycode=.*"));
        assertTrue(floatBarShown());
        assertFalse(LoadingDialog.getInstance(activity).isShowing());

        // Opening the page twice must return the same dialog, prefilled with the last account.
        call("showLoginPage");
        Dialog page = dialog();
        call("showLoginPage");
        assertSame(page, dialog());
        assertEquals("alice", find(page.getWindow().getDecorView(), EditText.class).getText().toString());

        // An empty account fails the login, and the next showLoginPage builds a fresh dialog.
        type("");
        tap(BUTTON_POSITIVE);
        assertTrue(calledBack(AppActivity.SDKLOGINERROR));
        call("showLoginPage");
        assertNotSame(page, dialog());
        // Cleared so that the cancel's SDKLOGINERROR is seen on its own, not the earlier one.
        script.reset();
        tap(BUTTON_NEGATIVE);
        assertTrue(calledBack(AppActivity.SDKLOGINERROR));
        assertFalse(floatBarShown());

        // After a new activity replaces the finished one, the latest LoadingDialog must wrap the
        // new activity rather than the old one.
        activity.finish();
        activity = Robolectric.buildActivity(AppActivity.class).setup().get();
        login("alice");
        Dialog loading = ShadowDialog.getShownDialogs().stream().filter(d -> d instanceof LoadingDialog).reduce((a, b) -> b).get();
        assertSame(activity, ((ContextWrapper) loading.getContext()).getBaseContext());
    }

    @Test
    public void logoutThroughTheScriptAndTheUserCentre() throws Exception {
        startGame();
        // callPlatform turns the boolean answer into the string "true".
        assertEquals("true", call("hasUserCenter"));
        login("bob");
        waitFor("SDKLOGINSUCCESS", () -> calledBack(AppActivity.SDKLOGINSUCCESS));
        call("loginOut");
        assertTrue(calledBack(AppActivity.LOGOUT));
        assertFalse(floatBarShown());

        script.reset();
        // Confirming the dialog shown in the user centre must log out and call back LOGOUT.
        call("enterSNSCenter");
        tap(BUTTON_POSITIVE);
        assertTrue(calledBack(AppActivity.LOGOUT));
    }

    @Test
    public void payCreatesTheOrderThenTheChannelPays() throws Exception {
        startGame();
        login("carol");
        waitFor("SDKLOGINSUCCESS", () -> calledBack(AppActivity.SDKLOGINSUCCESS));
        // The listener is set after the call but before the asynchronous pay result. This works
        // because YMGameSDKManager looks up the registry's listener only when the result arrives.
        AppActivity.callPlatform("pay|s1|r1|-|Role|10|3|6|-|cp-1|-|500|Union|Server|2|Gem");
        CallbackRegistry.setPayResultListener((code, msg) -> payCodes.add(code));
        waitFor("the pay page", () -> shadowOf(dialog()).getMessage().toString().equals("购买2Gem"));
        JSONObject order = lastReceived("order");
        // The order body must carry the price, count, name, cp order id and role id that follow
        // from the pay message.
        assertEquals(600, order.getInt("price"));
        assertEquals(2, order.getInt("count"));
        assertEquals("Gem", order.getString("name"));
        assertEquals("cp-1", order.getString("cp_order_id"));
        assertEquals("r1", order.getString("role_id"));
        // The positive button records SUCCESS, which is 0.
        tap(BUTTON_POSITIVE);

        AppActivity.callPlatform("pay|s1|r1|-|Role|10|3|6|-|cp-2|-|500|Union|Server|2|Gem");
        CallbackRegistry.setPayResultListener((code, msg) -> payCodes.add(code));
        waitFor("the pay page", () -> lastReceived("order").optString("cp_order_id").equals("cp-2") && dialog().isShowing());
        // Cancelling records CANCEL, which is 2. Idling runs the cancel callback posted to the
        // main looper.
        dialog().cancel();
        shadowOf(android.os.Looper.getMainLooper()).idle();

        // This message differs in one field, 6 becomes 0, and the server refuses the order.
        // onCreateOrder then reports FAILED, which is 1, without a pay page.
        AppActivity.callPlatform("pay|s1|r1|-|Role|10|3|0|-|cp-3|-|500|Union|Server|2|Gem");
        CallbackRegistry.setPayResultListener((code, msg) -> payCodes.add(code));
        waitFor("the refusal", () -> payCodes.size() == 3);
        assertEquals("[0, 2, 1]", payCodes.toString());
    }

    @Test
    public void chargeRealNameAntiAddictionAndExit() throws Exception {
        startGame();
        login("dave");
        waitFor("SDKLOGINSUCCESS", () -> calledBack(AppActivity.SDKLOGINSUCCESS));
        YMGameSDKManager sdk = YMGameSDKManager.getInstance();
        YMGameRoleInfo role = new YMGameRoleInfo("r1", "Role", "1", 0, "s1", "Server", "", "0");
        // The charge price is 100 × 3, checked below as 300.
        sdk.charge(activity, new YMChargeInfo("Gem", 100, 3, role, "cp-4", "Gems"), (code, msg) -> payCodes.add(code));
        // Waits for the charge page while no result has arrived yet.
        waitFor("the charge page", () -> payCodes.isEmpty() && dialog().getButton(BUTTON_POSITIVE) != null
                && dialog().getButton(BUTTON_POSITIVE).getText().toString().equals("Charge Success"));
        assertEquals(300, lastReceived("order").getInt("price"));
        tap(BUTTON_POSITIVE);
        // "Charge Success" records 0.
        assertEquals("[0]", payCodes.toString());

        assertTrue(sdk.isSupportRealNameRegister());
        sdk.doRealNameRegister(activity);
        tap(BUTTON_POSITIVE);
        // Confirming real-name registration must close its dialog.
        assertFalse(dialog().isShowing());

        sdk.doAntiAddictionQuery(activity, result -> payCodes.add(result));
        // The neutral button answers the query with 1, appended after the charge's 0.
        tap(BUTTON_NEUTRAL);
        assertEquals("[0, 1]", payCodes.toString());

        // The first back press offers an exit that the negative button declines. The second shows
        // the channel's exit page, whose positive button finishes the activity.
        call("pressBack");
        tap(BUTTON_NEGATIVE);
        assertFalse(activity.isFinishing());
        call("pressBack");
        assertEquals("渠道SDK退出界面", shadowOf(dialog()).getTitle());
        tap(BUTTON_POSITIVE);
        assertTrue(activity.isFinishing());
    }
}
