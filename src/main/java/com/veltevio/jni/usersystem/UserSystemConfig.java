/*
 * Constants the Java side and the native game side must agree on. An action code and a status code
 * go with each callback to the game; for example, "3 1" is a failed pay.
 */
package com.veltevio.jni.usersystem;

/**
 * Codes shared with the game's native side.
 */
public interface UserSystemConfig {
    interface USAction {
        int kActionLogin = 1;
        int kActionLogout = 2;
        int kActionPay = 3;
    }

    interface USStatusCode {
        int kStatusSuccess = 0;
        int kStatusFail = 1;
    }

    interface USPayResult {
        int SUCCESS = 0;
    }

    /**
     * Pay types that a channel may list; this channel lists none.
     */
    enum USPayType {
    }
}
