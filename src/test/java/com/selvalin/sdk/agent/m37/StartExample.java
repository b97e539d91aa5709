/*
 * Runs one whole session from a started game and prints every captured log line. It serves as a
 * readable trace of what the game and the SDK exchange, and it asserts nothing.
 */
package com.selvalin.sdk.agent.m37;

import org.junit.Test;
import org.robolectric.shadows.ShadowLog;

/** The program started, then the game's part: login, role data, one purchase, the agent, logout. */
public class StartExample extends StartedGame {
    @Test
    public void playOnce() {
        userSystem.login();
        // 2015 is the flag under which the game sends role data.
        userSystem.extraAPI(2015, ROLE);
        userSystem.purchase(product("order-1", 6), null);
        System.out.println("getAgent: " + userSystem.getAgent());
        userSystem.logout();
        for (ShadowLog.LogItem item : ShadowLog.getLogs()) {
            System.out.println(item.tag + ": " + item.msg);
        }
    }
}
