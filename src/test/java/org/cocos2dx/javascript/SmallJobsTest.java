/*
 * Tests the script's synchronous small calls, the channel info defaults when no channel settings
 * are found, forwarding of activity lifecycle events to the SDK's log, and the two ways the game
 * ends: KyPlatform's back-press confirm dialog and the script's doExit call.
 */
package org.cocos2dx.javascript;

import static android.content.DialogInterface.BUTTON_NEGATIVE;
import static android.content.DialogInterface.BUTTON_POSITIVE;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Intent;

import java.util.List;
import java.util.stream.Collectors;

import net.draroren.android.YMGameSDKManager;
import net.draroren.android.base.config.ChannelConfig;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLog;

/** The script's small calls, the channel info, the lifecycle and the game's own exit. */
public class SmallJobsTest extends GameTestBase {

    @Test
    public void smallAnswers() throws Exception {
        startGame();
        // chgHostToIP resolves a host name to an address; a name that cannot be resolved comes
        // back unchanged.
        assertEquals("127.0.0.1", call("chgHostToIP|localhost"));
        assertEquals("[no-such-host]", call("chgHostToIP|[no-such-host]"));
        assertEquals("6", call("getSDKId"));
        assertEquals("已登录", call("confirmUserName|someone"));
        assertEquals("true", call("hasLoginOut"));
        assertEquals("", call("getChildChannel"));
        // An unknown call answers the empty string, the same as getChildChannel.
        assertEquals("", call("noSuchCall"));
    }

    @Test
    public void channelInfoFallsBackToItsDefaults() throws Exception {
        startGame();
        YMGameSDKManager sdk = YMGameSDKManager.getInstance();
        assertEquals(-1, sdk.getChannel(activity));
        assertEquals(-1, sdk.getSubChannel(activity));
        assertEquals("DefaultChannelName", sdk.getChannelName(activity));
        assertTrue(ChannelConfig.getInstance(activity).getSettings().isEmpty());
        // The defaults are expected together with an error logged under the ChannelConfig tag.
        assertTrue(ShadowLog.getLogs().stream().anyMatch(l -> l.tag.equals("ymfxsdk_ChannelConfig") && l.type == android.util.Log.ERROR));
    }

    @Test
    public void theLifecycleReachesTheSdk() throws Exception {
        startServer(new sdkserver.SdkServer(address()));
        ActivityController<AppActivity> game = Robolectric.buildActivity(AppActivity.class).setup();
        // Counting the lifecycle logs written during setup first lets only the five from pause
        // through resume be compared. Restart is expected to log onRestart and then onStart.
        int before = lifecycleLogs().size();
        game.pause().stop().restart().resume();
        assertEquals("[onPause, onStop, onRestart, onStart, onResume]", lifecycleLogs().subList(before, before + 5).toString());
        game.newIntent(new Intent());
        assertTrue(lifecycleLogs().contains("onNewIntent"));
    }

    private static List<String> lifecycleLogs() {
        return ShadowLog.getLogs().stream().filter(l -> l.tag.equals("ALC_AbstractGameSdk")).map(l -> l.msg).collect(Collectors.toList());
    }

    @Test
    public void theGameEndsThroughItsOwnConfirmAndDoExit() throws Exception {
        startGame();
        // A KyPlatform tied to the activity by hand shows the confirm dialog on pressBack.
        // Negative keeps the game running; positive finishes it.
        KyPlatform base = new KyPlatform();
        base.setActivity(activity);
        base.pressBack(null);
        assertEquals("确定退出游戏?", org.robolectric.Shadows.shadowOf(dialog()).getMessage());
        tap(BUTTON_NEGATIVE);
        assertFalse(activity.isFinishing());
        base.pressBack(null);
        tap(BUTTON_POSITIVE);
        assertTrue(activity.isFinishing());

        // A fresh activity is needed because the previous one is already finishing. doExit is
        // expected to finish it with no dialog tap in between.
        activity = Robolectric.buildActivity(AppActivity.class).setup().get();
        call("doExit");
        assertTrue(activity.isFinishing());
    }
}
