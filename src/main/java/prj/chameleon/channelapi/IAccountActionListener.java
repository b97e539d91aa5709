/*
 * The adapter keeps the listener passed at login and calls these methods when the SDK raises
 * account changes on its own.
 */
package prj.chameleon.channelapi;

import org.json.JSONObject;

/**
 * Account events that the channel reports outside a login call.
 */
public interface IAccountActionListener {
    void preAccountSwitch();

    void afterAccountSwitch(int code, JSONObject newUserInfo);

    void onAccountLogout();

    void onGuestBind(JSONObject newUserInfo);
}
