/*
 * Tests the SDK init handshake and role data against a local SdkServer. Init is checked with the
 * script asking after the server's answer and before it, with a server that refuses the app key,
 * and with no server at all. The role test sends role data at several occasions and checks the
 * bodies the server received, through GameTestBase's call, received and calledBack helpers.
 */
package org.cocos2dx.javascript;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.DialogInterface;

import java.util.List;
import java.util.stream.Collectors;

import org.json.JSONObject;
import org.junit.Test;
import org.robolectric.Robolectric;

import sdkserver.SdkServer;

/** Init and role data through the SDK server stand-in. */
public class ServerTest extends GameTestBase {

    @Test
    public void initCompletesWhenTheScriptAsksAfterTheAnswer() throws Exception {
        // startGame has already waited for the "Init success" log, so the answer is in before the
        // script asks.
        startGame();
        // INITCOMPLETE is expected only once the script itself calls initSDK.
        assertFalse(calledBack(AppActivity.INITCOMPLETE));
        call("initSDK");
        assertTrue(calledBack(AppActivity.INITCOMPLETE));
        // The first body the server received is the init request.
        JSONObject init = server.received.get(0);
        assertEquals(SdkServer.APP_KEY, init.getString("app_key"));
        assertEquals(0, init.getInt("sdk_id"));
        assertFalse(init.getBoolean("test"));
    }

    @Test
    public void initCompletesWhenTheScriptAsksBeforeTheAnswer() throws Exception {
        startServer(new SdkServer(address()));
        // create() alone, without waiting for the log, lets initSDK arrive before the answer.
        // callPlatform is used directly because call() would idle the looper, and the callback is
        // expected to come only later.
        Robolectric.buildActivity(AppActivity.class).create();
        assertFalse(logged("Init success"));
        AppActivity.callPlatform("initSDK");
        assertFalse(calledBack(AppActivity.INITCOMPLETE));
        waitFor("INITCOMPLETE", () -> calledBack(AppActivity.INITCOMPLETE));
    }

    @Test
    public void refusedInitShowsTheFailureWhoseButtonEndsTheGame() throws Exception {
        // The same failure is checked twice: once with a server that rejects the key, and once
        // with no server running. Nulling server keeps the @After step from stopping it again.
        startServer(new SdkServer(address(), SdkServer.APP_ID, "wrong key"));
        assertInitFails();
        server.stop();
        server = null;
        assertInitFails();
    }

    private void assertInitFails() {
        // A new activity is built each time, because the previous one is finishing after the tap.
        AppActivity game = Robolectric.buildActivity(AppActivity.class).setup().get();
        call("initSDK");
        waitFor("the failure dialog", () -> dialog() != null && dialog().isShowing());
        assertEquals("初始化失败", shadowOf(dialog()).getTitle());
        tap(DialogInterface.BUTTON_POSITIVE);
        assertTrue(game.isFinishing());
        assertFalse(calledBack(AppActivity.INITCOMPLETE));
    }

    @Test
    public void roleDataReachesTheServerAtEachOccasion() throws Exception {
        startGame();
        // An enterGameServer call with an empty role id, sent before any player info, is expected
        // to be refused with a log line.
        call("sendData|enterGameServer|s1||Nick");
        waitFor("the refusal", () -> logged("set extdata fail"));

        call("sendData|setPlayerInfo|u1|Nick|10|500|s1|Server One|Union|3");
        call("sendData|enterGameServer|s1|u1|Nick");
        call("sendData|createRole|Nick2");
        call("sendData|levelChange|Nick3|11");
        // Bodies may arrive in any order, so occasions are compared sorted, and atOccasion finds a
        // body by value rather than by position.
        waitFor("the role data", () -> roles().size() == 4);

        assertEquals(0, roles().get(0).getInt("balance"));
        assertEquals("[1, 1, 2, 3]", roles().stream().map(r -> r.optInt("occasion")).sorted().collect(Collectors.toList()).toString());
        assertEquals("Nick2", atOccasion(3).getString("role_name"));
        // The level-change body is expected to keep the id, balance, server name and vip from
        // setPlayerInfo while carrying the new name and level; the level arrives as the string
        // "11".
        JSONObject levelUp = atOccasion(2);
        assertEquals("u1", levelUp.getString("role_id"));
        assertEquals("Nick3", levelUp.getString("role_name"));
        assertEquals("11", levelUp.getString("role_level"));
        assertEquals(500, levelUp.getInt("balance"));
        assertEquals("Server One", levelUp.getString("server_name"));
        assertEquals("3", levelUp.getString("vip"));
    }

    private JSONObject atOccasion(int occasion) {
        // findFirst picks the first of several bodies with the same occasion. get() throws if none
        // has it, which fails the test.
        return roles().stream().filter(r -> r.optInt("occasion") == occasion).findFirst().get();
    }

    private List<JSONObject> roles() {
        return received("role");
    }
}
