/*
 * Generated permission name constants for this test package; each field holds one custom
 * permission string, so code can refer to it instead of repeating the literal.
 */
package com.selvalin.sdk.agent.m37.test;

public final class Manifest {
    public static final class permission {
        public static final java.lang.String ACCESS_DOWNLOAD_MANAGER = "com.mozillaonline.permission.ACCESS_DOWNLOAD_MANAGER";
        public static final java.lang.String ACCESS_DOWNLOAD_MANAGER_ADVANCED = "com.mozillaonline.permission.ACCESS_DOWNLOAD_MANAGER_ADVANCED";
        public static final java.lang.String SEND_DOWNLOAD_COMPLETED_INTENTS = "com.mozillaonline.permission.SEND_DOWNLOAD_COMPLETED_INTENTS";
    }
}
