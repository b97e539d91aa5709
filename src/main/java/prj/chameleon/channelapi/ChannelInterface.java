/*
 * The static entry point that game-side code uses for the channel. Each method passes straight to
 * the one SingleSDK instance, which is fixed at class load as the M37ChannelAPI adapter. The
 * adapter's state (the loaded config, channel id, account listener and user info) lives in that
 * instance and is shared by all callers. init must run first, because loadConfig and initCfg fill
 * in what getGameID, getChannelID and the adapter read. Only logout adds behaviour of its own.
 */
package prj.chameleon.channelapi;

import android.app.Activity;
import android.content.Intent;

import java.util.HashMap;

import org.json.JSONObject;

import prj.chameleon.m37.M37ChannelAPI;

/**
 * The static face of the channel: each call goes to the one channel adapter.
 */
public final class ChannelInterface {
    /**
     * This field is package-private, so code in this package, tests included, can reach its
     * fields.
     */
    static final SingleSDKChannelAPI.SingleSDK api = new M37ChannelAPI();

    /**
     * Loads the channel config, then initialises the adapter and its SDK.
     */
    public static void init(Activity activity, boolean isDebug, IDispatcherCb cb) {
        // The order matters: initCfg reads configJson, which loadConfig fills. In reverse order,
        // the app key and channel id would be empty.
        api.loadConfig(activity);
        api.initCfg();
        api.init(activity, isDebug, cb);
    }

    public static void login(Activity activity, IDispatcherCb cb, IAccountActionListener accountActionListener) {
        api.login(activity, cb, accountActionListener);
    }

    /**
     * A logout (code 22) is handed on to the account listener given at login, so the game hears of it.
     */
    public static void logout(Activity activity, final IDispatcherCb cb) {
        api.logout(activity, new IDispatcherCb() {
            @Override
            public void onFinished(int retCode, JSONObject data) {
                // The listener exists only after login has stored it. It is told before cb; other
                // codes reach cb alone.
                if (retCode == 22 && api.accountActionListener != null) {
                    api.accountActionListener.onAccountLogout();
                }
                // cb is called for every result code, so it must not be null.
                cb.onFinished(retCode, data);
            }
        });
    }

    public static void buy(Activity activity, String orderInfo, String roleID, String roleName, String zoneID,
                           String productName, String productID, String description, int count, int priceCent,
                           String callBackUrl, IDispatcherCb cb) {
        api.buy(activity, orderInfo, roleID, roleName, zoneID, productName, productID, description, count, priceCent,
                callBackUrl, cb);
    }

    public static void charge(Activity activity, String orderId, String roleId, String roleName, String serverId,
                              String currencyName, String payInfo, int rate, int realPayMoney,
                              boolean allowUserChange, String callbackUrl, IDispatcherCb cb) {
        // In the tests, a realPayMoney of 600 with rate 10 reaches the SDK as money 6.0 with rate
        // 10.
        api.charge(activity, orderId, roleId, roleName, serverId, currencyName, payInfo, rate, realPayMoney,
                allowUserChange, callbackUrl, cb);
    }

    public static void exit(Activity activity, IDispatcherCb cb) {
        api.exit(activity, cb);
    }

    public static boolean switchAccount(Activity activity, IDispatcherCb cb) {
        // The boolean comes from the adapter at once. Results, such as 4 when the SDK refuses,
        // arrive later through cb.
        return api.switchAccount(activity, cb);
    }

    public static void uploadUserData(Activity activity, HashMap<String, Object> userData) {
        // The map becomes a new JSONObject before it reaches the adapter.
        api.uploadUserData(activity, new JSONObject(userData));
    }

    public static void onChargeSuccess(String orderId) {
        api.onChargeSuccess(orderId);
    }

    public static void onLoginRsp(String loginRsp) {
        // The adapter takes the uid and token only from a reply whose code is 0.
        api.onLoginRsp(loginRsp);
    }

    public static String getChannelID() {
        // This is null before init has run initCfg, and empty when the config lacks CHANNEL_ID;
        // the tests see "37".
        return api.mChannel;
    }

    public static String getGameID() {
        // optString gives "" when the key or the whole config is missing; it never gives null.
        return api.getConfigJson().optString("GAME_ID");
    }

    public static void onStart(Activity activity) {
        api.onStart(activity);
    }

    public static void onRestart(Activity activity) {
        api.onRestart(activity);
    }

    public static void onNewIntent(Activity activity, Intent intent) {
        api.onNewIntent(activity, intent);
    }

    public static void onResume(Activity activity, IDispatcherCb cb) {
        // MainActivity passes a null cb here, so adapters must accept null.
        api.onResume(activity, cb);
    }

    public static void onPause(Activity activity) {
        api.onPause(activity);
    }

    public static void onStop(Activity activity) {
        api.onStop(activity);
    }

    public static void onDestroy(Activity activity) {
        api.onDestroy(activity);
    }

    public static void onActivityResult(Activity activity, int requestCode, int resultCode, Intent data) {
        api.onActivityResult(activity, requestCode, resultCode, data);
    }
}
