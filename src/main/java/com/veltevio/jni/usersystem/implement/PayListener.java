/*
 * A singleton IDispatcherCb that turns a channel pay result into one native callback under the pay
 * action. Code 0 becomes success, carrying the default pay JSON. Any other code becomes failure
 * with the fixed message "pay fail".
 */
package com.veltevio.jni.usersystem.implement;

import com.veltevio.jni.usersystem.UserSystemCallback;
import com.veltevio.jni.usersystem.UserSystemConfig;

import org.json.JSONException;
import org.json.JSONObject;

import prj.chameleon.channelapi.IDispatcherCb;

/**
 * 支付回调监听器: tells the game the pay result.
 */
public class PayListener implements UserSystemConfig, IDispatcherCb {
    static PayListener sInstance = null;

    public static PayListener getInstance() {
        if (sInstance == null) {
            sInstance = new PayListener();
        }
        return sInstance;
    }

    @Override
    public void onFinished(int retCode, JSONObject jsonObject) {
        if (retCode == 0) {
            try {
                // The tests see this success as "3 0 {"result":0}".
                UserSystemCallback.getInstance().nativeCallback(USAction.kActionPay, USStatusCode.kStatusSuccess,
                        UserSystem.getDefaultPayJson().toString());
            } catch (JSONException e) {
                // When building the JSON throws, the game gets no pay callback at all.
                e.printStackTrace();
            }
        } else {
            // The code goes only to the debug log; the game sees the same message for every
            // non-zero code.
            UserSystem.LogD("pay fail " + retCode);
            UserSystemCallback.getInstance().nativeCallback(USAction.kActionPay, USStatusCode.kStatusFail, "pay fail");
        }
    }
}
