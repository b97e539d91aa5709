/*
 * A lazily created singleton that answers the game id from the loaded channel config. The id is an
 * empty string when the config has no GAME_ID.
 */
package com.selvalin.sdk.common.util;

import prj.chameleon.channelapi.ChannelInterface;

/**
 * This game's identity, from the shipped channel config.
 */
public class SdkInfo {
    private static SdkInfo sInstance = null;

    public static SdkInfo getInstance() {
        if (sInstance == null) {
            sInstance = new SdkInfo();
        }
        return sInstance;
    }

    public String getGameId() {
        return ChannelInterface.getGameID();
    }
}
