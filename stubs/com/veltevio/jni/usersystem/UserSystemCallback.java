package com.veltevio.jni.usersystem;

import android.util.Log;

/**
 * Stand-in for the game's native receiver (C++ through JNI), which is not rebuilt here: it logs what
 * the game is told, as "action status message".
 */
public class UserSystemCallback {
    private static final UserSystemCallback sInstance = new UserSystemCallback();

    public static UserSystemCallback getInstance() {
        return sInstance;
    }

    public void nativeCallback(int action, int status, String message) {
        Log.i("UserSystemCallback", action + " " + status + " " + message);
    }
}
