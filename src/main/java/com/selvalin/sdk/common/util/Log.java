/*
 * Sends the SDK layer's debug and error messages to Android's log under the one TAG, which the
 * tests filter on.
 */
package com.selvalin.sdk.common.util;

/**
 * The SDK layer's log, under one tag.
 */
public class Log {
    public static final String TAG = "SelvalinSdk";

    public static void d(String msg) {
        android.util.Log.d(TAG, msg);
    }

    public static void e(String msg) {
        android.util.Log.e(TAG, msg);
    }
}
