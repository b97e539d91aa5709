/*
 * Tests the static channel API against the SDK: the server login and three-hour logout timer
 * behind flag 448, account switches that reach the game as a logout, and charges paid or unpaid.
 * Robolectric's main looper is paused, so idleFor advances a virtual clock instead of waiting.
 */
package prj.chameleon.channelapi;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Bundle;

import com.selvalin.sdk.agent.m37.StartedGame;
import com.sqwan.msdk.SQwanCore;
import com.sqwan.msdk.api.SQResultListener;

import java.lang.reflect.Field;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import org.junit.Test;

public class ChannelInterfaceTest extends StartedGame {
    private void playThreeHours() {
        // One second short of three hours, nothing has fired. The next second runs the posted
        // runnable, which shows the delay is three hours to the second.
        shadowOf(getMainLooper()).idleFor(Duration.ofHours(3).minusSeconds(1));
        assertTrue(game().isEmpty());
        shadowOf(getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertEquals(Collections.singletonList("2 0 logout"), game());
    }

    @Test
    public void antiAddictionTakesTheServerLoginAndLogsOutAfterThreeHours() {
        // The JSON sent with 448 becomes the adapter's user.
        userSystem.extraAPI(448, "{\"uid\":\"u448\",\"token\":\"t448\"}");
        // This reads the package-private api field directly.
        assertEquals("u448", ChannelInterface.api.userInfo.uid);
        assertEquals("t448", ChannelInterface.api.userInfo.sessionID);
        playThreeHours();
    }

    @Test
    public void antiAddictionWithoutTokenOnlyLogsYetLogsOut() {
        userSystem.extraAPI(448, "{\"uid\":\"u449\"}");
        // Without a token the user is not taken, yet the timer still runs.
        assertTrue(ChannelInterface.api.userInfo == null || !"u449".equals(ChannelInterface.api.userInfo.uid));
        playThreeHours();
    }

    @Test
    public void switchAccountReachesTheGameAsLogoutAndFailsWithCode4() {
        List<Integer> codes = new ArrayList<>();
        userSystem.login();
        // The first switch tells the game logout at once and adds no code here.
        ChannelInterface.switchAccount(activity, (code, data) -> codes.add(code));
        assertEquals("2 0 logout", game().get(1));
        refuseSignIn();
        ChannelInterface.switchAccount(activity, (code, data) -> codes.add(code));
        // Only the refused switch reports a code, and that code is 4.
        assertEquals(Collections.singletonList(4), codes);
        assertEquals(2, game().size());
    }

    @Test
    public void chargePaysInYuan() {
        List<Integer> codes = new ArrayList<>();
        ChannelInterface.charge(activity, "c1", "r1", "Hero", "s1", "钻石", "", 10, 600, false, "", (code, data) -> codes.add(code));
        // realPayMoney 600 becomes money 6.0. With no server name known, two spaces follow the
        // server id.
        assertTrue(lastSdkCall().startsWith("pay order c1 product 钻石 server s1  role r1 Hero money 6.0 rate 10"));
        SQwanCore.getInstance().setPaid(true);
        ChannelInterface.charge(activity, "c2", "r1", "Hero", "s1", "钻石", "", 10, 600, false, "", (code, data) -> codes.add(code));
        // The unpaid charge answers 11 and the paid one answers 0.
        assertEquals(Arrays.asList(11, 0), codes);
    }

    @Test
    public void sdkAccountSwitchReachesTheGameAsLogout() throws Exception {
        userSystem.login();
        // Reflection reaches the SDK's private switch listener in order to simulate a switch
        // started by the SDK.
        Field listener = SQwanCore.class.getDeclaredField("switchAccountListener");
        listener.setAccessible(true);
        ((SQResultListener) listener.get(SQwanCore.getInstance())).onSuccess(new Bundle());
        // onSuccess with an empty Bundle is enough to log the game out.
        assertEquals("2 0 logout", game().get(1));
    }
}
