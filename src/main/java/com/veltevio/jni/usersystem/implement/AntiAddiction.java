/*
 * Both fields are static and final, so every caller posts the same runnable to the same
 * main-thread handler. Handler.removeCallbacks can then match that one instance. When the runnable
 * runs, the game receives a logout.
 */
package com.veltevio.jni.usersystem.implement;

import android.os.Handler;
import android.os.Looper;

/**
 * 防沉迷: flag 448 posts the runnable, which logs the player out after 3 hours of play.
 */
public class AntiAddiction {
    public static final Handler handler = new Handler(Looper.getMainLooper());

    public static final Runnable runnable = new Runnable() {
        @Override
        public void run() {
            UserSystem.LogD("anti-addiction: play time is up");
            LoginListener.getInstance().onAccountLogout();
        }
    };
}
