/*
 * Holds the shared application context and answers whether the device has a connected network.
 */
package com.veltevio.utils;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

public class UtilsHelper {
    /**
     * The application context, set at start. LanguageHelper reads resources through it too.
     */
    public static Context sContext = null;

    public static boolean isNetworkAvailable() {
        ConnectivityManager manager = (ConnectivityManager) sContext.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo info = manager.getActiveNetworkInfo();
        // No active network gives null, which counts as unavailable; a network that exists but is
        // still connecting also counts as unavailable.
        return info != null && info.isConnected();
    }
}
