/*
 * Receives login and account events from the channel SDK and forwards them to the native game
 * through UserSystemCallback. One shared instance, created lazily by getInstance, serves as both
 * the result callback and the account-action listener. A successful login result is reshaped into
 * the JSON the native side expects, and a logout event is forwarded as a logout success.
 */
package com.veltevio.jni.usersystem.implement;

import com.veltevio.jni.usersystem.UserSystemCallback;
import com.veltevio.jni.usersystem.UserSystemConfig;
import com.selvalin.sdk.common.util.SdkInfo;

import java.net.URLEncoder;

import org.json.JSONException;
import org.json.JSONObject;

import prj.chameleon.channelapi.IAccountActionListener;
import prj.chameleon.channelapi.IDispatcherCb;

/**
 * 登录回调监听器
 */
public class LoginListener implements UserSystemConfig,IAccountActionListener,IDispatcherCb {
    static LoginListener sInstance = null;
    /**
     * Creates the instance on the first call and returns that same object afterwards.
     */
    public static LoginListener getInstance(){
        if (sInstance==null){
            sInstance = new LoginListener();
        }
        return sInstance;
    }
    /**
     * 登录结果回调
     */
    @Override
    public void onFinished(int retCode, JSONObject jsonObject) {
        try {
            // Only retCode 0 reaches the native side; any other code is just logged, so the game
            // gets no failure callback.
            if (retCode == 0) {
                UserSystem.LogD("login SUCCESS");
                String userID = (String) jsonObject.get("uid");
                String sessionID = (String) jsonObject.get("session_id");
                String gameID = SdkInfo.getInstance().getGameId();
                String channelName = (String) jsonObject.get("channel");
                JSONObject param = new JSONObject();
                try {
                    param.put("us_type","junhai");
                    param.put("game_id",gameID);
                    param.put("channel_id",channelName);
                    param.put("acode",userID);
                    // The session ID is URL-encoded, so reserved characters such as + / = are
                    // escaped before the token is passed on.
                    param.put("tokenKey",URLEncoder.encode(sessionID));
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                UserSystemCallback.getInstance().nativeCallback(USAction.kActionLogin, USStatusCode.kStatusSuccess, param.toString());
            } else {
                UserSystem.LogD("login fail");
            }
        } catch (JSONException e) {
            e.printStackTrace();
            UserSystem.LogD("parse login response exception");
        }catch (Exception e) {
            e.printStackTrace();
            UserSystem.LogD(" login  exception");
        }
    }

    @Override
    public void preAccountSwitch() {

    }

    @Override
    public void afterAccountSwitch(int code, JSONObject jsonObject) {

    }

    @Override
    public void onAccountLogout() {
        /**
         * 注销登录
         */
        UserSystem.LogD("logout");
        UserSystemCallback.getInstance().nativeCallback(USAction.kActionLogout, USStatusCode.kStatusSuccess, "logout");
    }

    @Override
    public void onGuestBind(JSONObject jsonObject) {

    }
}
