/*
 * Checks, through log output, that starting the activity initialises the SDK with the config's app
 * key. It also checks that each lifecycle callback reaches the SDK in order, and that the exit
 * dialogs end the game only on the quit result.
 */
package com.selvalin.sdk.agent.m37;

import static android.content.DialogInterface.BUTTON_NEGATIVE;
import static android.content.DialogInterface.BUTTON_POSITIVE;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Intent;

import com.veltevio.jni.usersystem.implement.UserSystem;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import org.json.JSONObject;
import org.junit.Test;

import prj.chameleon.channelapi.ChannelInterface;

public class MainActivityTest extends StartedGame {
    @Test
    public void startInitialisesTheSdkFromTheShippedConfig() {
        assertTrue(UserSystem.isInit);
        // The first SDK log line is init, carrying the app key read from channel_config.json.
        assertEquals("init m37-demo-app-key", logs("SQwanCore").get(0));
    }

    @Test
    public void lifecycleReachesTheSdk() {
        // setup() already ran create, start and resume, so the list begins init, onStart,
        // onResume; Android follows restart with a second onStart.
        controller.newIntent(new Intent()).pause().stop().restart().destroy();
        List<String> calls = new ArrayList<>();
        for (String call : logs("SQwanCore")) {
            // Only the first word of each log line is compared, which drops arguments such as the
            // app key.
            calls.add(call.split(" ")[0]);
        }
        assertEquals(Arrays.asList("init", "onStart", "onResume", "onNewIntent", "onPause", "onStop", "onRestart", "onStart",
                "onDestroy"), calls);
    }

    @Test
    public void quittingAtExitEndsTheGame() {
        activity.onBackPressed();
        // This button sequence is the one that yields the quit result, because that result is the
        // only thing that ends the game.
        click(BUTTON_NEGATIVE);
        click(BUTTON_POSITIVE);
        assertEquals(Collections.singletonList("nativeEnd"), logs("Cocos2dxHelper"));
        assertTrue(activity.isFinishing());
    }

    @Test
    public void stayingAtExitKeepsTheGame() {
        activity.onBackPressed();
        click(BUTTON_POSITIVE);
        // After positive on the first dialog, no second exit dialog has been logged by the SDK.
        assertFalse(logs("SQwanCore").contains("showExitDailog"));
        final JSONObject[] result = new JSONObject[1];
        // A second exit is driven directly so its data can be captured. Two negatives give content
        // 33 instead of the quit value, so nothing ends.
        ChannelInterface.exit(activity, (code, data) -> result[0] = data);
        click(BUTTON_NEGATIVE);
        click(BUTTON_NEGATIVE);
        assertEquals(33, result[0].optInt("content"));
        assertTrue(logs("Cocos2dxHelper").isEmpty());
        assertFalse(activity.isFinishing());
    }
}
