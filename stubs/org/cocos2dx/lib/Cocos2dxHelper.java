package org.cocos2dx.lib;

import android.util.Log;

/**
 * Stand-in for the cocos2d-x engine, which is not rebuilt here: it logs that the game was told to end.
 */
public class Cocos2dxHelper {
    public static void nativeEnd() {
        Log.i("Cocos2dxHelper", "nativeEnd");
    }
}
