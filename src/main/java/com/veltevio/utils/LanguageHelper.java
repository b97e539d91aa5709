/*
 * Looks up a string resource by its name at run time through the shared application context.
 */
package com.veltevio.utils;

import android.content.Context;

public class LanguageHelper {
    /**
     * The string resource of that name, in the player's language.
     */
    public static String getString(String key) {
        Context context = UtilsHelper.sContext;
        // This needs UtilsHelper.sContext to be set first. An unknown name yields identifier 0,
        // and getString then throws Resources.NotFoundException.
        return context.getString(context.getResources().getIdentifier(key, "string", context.getPackageName()));
    }
}
