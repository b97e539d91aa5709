/*
 * Tests UserSystem end to end through what it logs: the messages sent to the native game side,
 * which read "action status message" under the UserSystemCallback tag, and the calls the SDK logs.
 * Together they pin down the login payload, logout, payment amounts in normal and debug mode, the
 * agent suffix of notify URLs, role reports and the smaller utility calls.
 */
package com.veltevio.jni.usersystem.implement;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.DownloadManager;
import android.content.Context;
import android.net.Uri;
import android.util.Base64;

import com.selvalin.sdk.agent.m37.StartedGame;
import com.selvalin.sdk.common.util.Log;
import com.sqwan.msdk.SQwanCore;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;
import java.net.URLDecoder;
import java.util.Collections;
import java.util.List;

import org.json.JSONObject;
import org.junit.Test;

public class UserSystemTest extends StartedGame {
    @Test
    public void loginSendsTheChannelAccountToTheGame() throws Exception {
        userSystem.login();
        List<String> told = game();
        assertEquals(1, told.size());
        // "1 0 " is the login action with success status. The rest, after those four characters,
        // is the JSON sent to the game.
        assertTrue(told.get(0).startsWith("1 0 "));
        JSONObject param = new JSONObject(told.get(0).substring(4));
        assertEquals("junhai", param.getString("us_type"));
        // These values come from the shipped config: game id 1001 and channel id 37.
        assertEquals("1001", param.getString("game_id"));
        assertEquals("37", param.getString("channel_id"));
        assertEquals("", param.getString("acode"));
        // tokenKey is URL-encoded Base64. Decoded both ways, it must equal the token the SDK
        // logged at login.
        String token = new String(Base64.decode(URLDecoder.decode(param.getString("tokenKey"), "UTF-8"), Base64.DEFAULT));
        assertEquals("login token " + token, lastSdkCall());
    }

    @Test
    public void loginSendsNothingBeforeInitOrWhenRefused() {
        UserSystem.isInit = false;
        userSystem.login();
        // With isInit false, login makes no SDK call; the last call is still the onResume from
        // setup.
        assertEquals("onResume", lastSdkCall());
        UserSystem.isInit = true;
        refuseSignIn();
        userSystem.login();
        // With init done but the SDK refusing, login logs the refusal and still tells the game
        // nothing.
        assertEquals("login refused: not initialised", lastSdkCall());
        assertTrue(game().isEmpty());
    }

    @Test
    public void logoutReachesTheGame() {
        userSystem.login();
        userSystem.logout();
        // The index is 1 because index 0 is the login message.
        assertEquals("2 0 logout", game().get(1));
    }

    @Test
    public void unpaidPurchaseChargesCentsUnderTheConfigNameAndFails() {
        userSystem.purchase(product("o1", 6), null);
        // An amount of 6 is sent as money 6.0 with rate 10 under the config's product name.
        // Unpaid, the game receives the pay-fail message.
        assertTrue(lastSdkCall(), lastSdkCall().matches("pay order o1 product 元宝 .* money 6\\.0 rate 10"));
        assertEquals(Collections.singletonList("3 1 pay fail"), game());
    }

    @Test
    public void paidPurchaseInDebugModeCostsOneCentAndSucceeds() {
        SQwanCore.getInstance().setPaid(true);
        userSystem.setDebugMode(true);
        userSystem.purchase(product("o2", 6), null);
        // Debug mode replaces the amount: 6 becomes 0.01.
        assertTrue(lastSdkCall().endsWith("money 0.01 rate 10"));
        assertEquals(Collections.singletonList("3 0 {\"result\":0}"), game());
    }

    @Test
    public void notifyUrlEndsInTheAgentCode() {
        PrintStream stdout = System.out;
        ByteArrayOutputStream printed = new ByteArrayOutputStream();
        // notifyUrl lines go to standard output, so output is captured here and restored in
        // finally even if a call throws.
        System.setOut(new PrintStream(printed));
        try {
            userSystem.purchase(product("o3", 1), null);
            userSystem.extraAPI(30001, "agent7");
            userSystem.purchase(product("o4", 1), null);
            userSystem.extraAPI(30001, null);
            userSystem.purchase(product("o5", 1), null);
        } finally {
            System.setOut(stdout);
        }
        String url = "notifyUrl: https://pay.localhost/notify";
        // Before any 30001 call the suffix is the default. After agent7 is set it stays agent7,
        // and a null agent keeps the previous value.
        assertEquals(url + "/junhai\n" + url + "/agent7\n" + url + "/agent7\n", printed.toString());
    }

    @Test
    public void roleDataIsReportedAndItsServerNameReachesLaterPurchases() {
        userSystem.extraAPI(2015, ROLE);
        userSystem.extraAPI(444, ROLE);
        userSystem.extraAPI(442, ROLE);
        List<String> calls = logs("SQwanCore");
        List<String> reports = calls.subList(calls.size() - 3, calls.size());
        for (int i = 0; i < 3; i++) {
            // Each flag maps to its own SDK report, in this order: 2015 submit, 444 create, 442
            // upgrade.
            assertTrue(reports.get(i).startsWith(new String[]{"submitRoleInfo", "creatRoleInfo", "upgradeRoleInfo"}[i]));
            assertTrue(reports.get(i).contains("roleLevel=5"));
        }
        userSystem.purchase(product("o6", 1), null);
        // After role data has been sent, purchases carry the server id, server name, role id and
        // role name.
        assertTrue(lastSdkCall().contains(" server s1 Zone1 role r1 Hero "));
    }

    @Test
    public void roleDataMissingAKeyIsOnlyLogged() {
        userSystem.extraAPI(2015, "{\"serverid\":\"s1\"}");
        userSystem.extraAPI(444, "not json");
        // Role data with a missing key or invalid JSON never reaches the SDK; its last call stays
        // onResume.
        assertEquals("onResume", lastSdkCall());
    }

    @Test
    public void chargeSuccessReportsTheLastOrder() {
        userSystem.purchase(product("o7", 1), null);
        userSystem.extraAPI(446, null);
        // 446 reports the order id of the most recent purchase.
        assertTrue(logs(Log.TAG).contains("onChargeSuccess o7"));
    }

    @Test
    public void agentIsTheConfigChannelId() {
        // With no 30001 call, getAgent returns the config's channel id.
        assertEquals("37", userSystem.getAgent());
    }

    @Test
    public void noUserCentreAndNoPayTypes() {
        userSystem.openUserCenter();
        assertFalse(userSystem.hasUserCenter());
        // Pay types come back as null, not as an empty array.
        assertNull(userSystem.getSupportPayType());
    }

    @Test
    public void updateDownloadsThePackage() {
        userSystem.update("https://cdn.localhost/game.apk");
        DownloadManager manager = (DownloadManager) activity.getSystemService(Context.DOWNLOAD_SERVICE);
        assertEquals(1, shadowOf(manager).getRequestCount());
        // There is exactly one enqueued request, for exactly the given URL.
        assertEquals(Uri.parse("https://cdn.localhost/game.apk"), shadowOf(shadowOf(manager).getRequest(0)).getUri());
    }

    @Test
    public void logDWritesOnlyInDebugMode() {
        UserSystem.LogD("hidden");
        userSystem.setDebugMode(true);
        UserSystem.LogD("shown");
        // The tag is "Flamingo US Debug". The message logged before debug mode was dropped, not
        // held back.
        assertEquals(Collections.singletonList("shown"), logs("Flamingo US Debug"));
    }
}
