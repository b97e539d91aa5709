/*
 * Starts the game's Android side. On create it shares the application context, builds the
 * UserSystem the game calls, and initialises the channel; the channel's result decides
 * UserSystem.isInit. Every lifecycle and activity-result callback is then passed to
 * ChannelInterface in the order Android delivers it, so the channel adapter sees the same
 * sequence. Back is routed through the channel's exit flow, and only that flow may end the game.
 */
package com.selvalin.sdk.agent.m37;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.veltevio.jni.usersystem.implement.UserSystem;
import com.veltevio.utils.UtilsHelper;

import org.json.JSONObject;

import prj.chameleon.channelapi.ChannelInterface;
import prj.chameleon.channelapi.IDispatcherCb;

/**
 * The start: creates the user system that the game calls and initialises the channel.
 */
public class MainActivity extends Activity {
    /** The user system that the game calls through JNI. */
    public static UserSystem userSystem = null;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // This is set before anything else because UtilsHelper and LanguageHelper read services
        // and resources through it.
        UtilsHelper.sContext = getApplicationContext();
        userSystem = new UserSystem();
        userSystem.setActivity(this);
        ChannelInterface.init(this, false, new IDispatcherCb() {
            @Override
            public void onFinished(int retCode, JSONObject data) {
                // isInit becomes true only for code 0. Any other code sets it false, and a
                // callback that never comes leaves it as it was.
                UserSystem.isInit = retCode == 0;
            }
        });
    }

    @Override
    public void onBackPressed() {
        // super.onBackPressed is not called, so back alone never closes the activity; only the
        // quit result below does.
        ChannelInterface.exit(this, new IDispatcherCb() {
            @Override
            public void onFinished(int retCode, JSONObject data) {
                // 25 with content 32: the player chose to quit.
                if (retCode == 25 && data.optInt("content") == 32) {
                    // The game is told to end before finish, while the activity still exists; the
                    // exit test expects exactly one nativeEnd on this path.
                    userSystem.gameEnd();
                    finish();
                }
            }
        });
    }

    @Override
    protected void onStart() {
        super.onStart();
        ChannelInterface.onStart(this);
    }

    @Override
    protected void onRestart() {
        super.onRestart();
        ChannelInterface.onRestart(this);
    }

    @Override
    protected void onResume() {
        super.onResume();
        ChannelInterface.onResume(this, null);
    }

    @Override
    protected void onPause() {
        super.onPause();
        ChannelInterface.onPause(this);
    }

    @Override
    protected void onStop() {
        super.onStop();
        ChannelInterface.onStop(this);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        ChannelInterface.onDestroy(this);
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        ChannelInterface.onNewIntent(this, intent);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        ChannelInterface.onActivityResult(this, requestCode, resultCode, data);
    }
}
