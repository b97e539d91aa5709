package com.sqwan.msdk;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;

import com.sqwan.msdk.api.SQResultListener;

import java.util.HashMap;
import java.util.UUID;

/**
 * Stand-in for the channel's sign-in and billing SDK, which is not rebuilt here. It logs each call under
 * the tag "SQwanCore". Billing answers unpaid unless a test's own call to setPaid says otherwise.
 */
public class SQwanCore {
    private static final String TAG = "SQwanCore";
    private static final SQwanCore sInstance = new SQwanCore();
    private boolean inited = false;
    private boolean paid = false;
    private SQResultListener switchAccountListener = null;

    public static SQwanCore getInstance() {
        return sInstance;
    }

    /** For tests only: whether pay succeeds. */
    public void setPaid(boolean paid) {
        this.paid = paid;
    }

    public void init(Context context, String appKey, SQResultListener listener) {
        Log.i(TAG, "init " + appKey);
        inited = appKey != null && !appKey.isEmpty();
        if (inited) {
            listener.onSuccess(new Bundle());
        } else {
            listener.onFailture(-1, "empty app key");
        }
    }

    public void setSwitchAccountListener(SQResultListener listener) {
        switchAccountListener = listener;
    }

    public void login(Context context, SQResultListener listener) {
        signIn("login", listener);
    }

    public void changeAccount(Context context, SQResultListener listener) {
        signIn("changeAccount", listener);
    }

    private void signIn(String call, SQResultListener listener) {
        if (!inited) {
            Log.i(TAG, call + " refused: not initialised");
            listener.onFailture(-1, "not initialised");
            return;
        }
        Bundle bundle = new Bundle();
        bundle.putString("token", UUID.randomUUID().toString());
        Log.i(TAG, call + " token " + bundle.getString("token"));
        listener.onSuccess(bundle);
    }

    public void pay(Context context, String orderId, String productName, String productDesc, String serverId,
                    String serverName, String extend, String roleId, String roleName, int roleLevel, float money,
                    int rate, SQResultListener listener) {
        Log.i(TAG, "pay order " + orderId + " product " + productName + " server " + serverId + " " + serverName
                + " role " + roleId + " " + roleName + " money " + money + " rate " + rate);
        if (paid) {
            listener.onSuccess(new Bundle());
        } else {
            listener.onFailture(-1, "unpaid");
        }
    }

    public void showExitDailog(Context context, final SQResultListener listener) {
        Log.i(TAG, "showExitDailog");
        new AlertDialog.Builder(context).setTitle("SDK: exit game?")
                .setPositiveButton("Quit", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        listener.onSuccess(new Bundle());
                    }
                })
                .setNegativeButton("Stay", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        listener.onFailture(0, "stay");
                    }
                }).create().show();
    }

    public void submitRoleInfo(HashMap<String, String> roleInfo) {
        Log.i(TAG, "submitRoleInfo " + roleInfo);
    }

    public void creatRoleInfo(HashMap<String, String> roleInfo) {
        Log.i(TAG, "creatRoleInfo " + roleInfo);
    }

    public void upgradeRoleInfo(HashMap<String, String> roleInfo) {
        Log.i(TAG, "upgradeRoleInfo " + roleInfo);
    }

    public void onStart() {
        Log.i(TAG, "onStart");
    }

    public void onRestart() {
        Log.i(TAG, "onRestart");
    }

    public void onResume() {
        Log.i(TAG, "onResume");
    }

    public void onPause() {
        Log.i(TAG, "onPause");
    }

    public void onStop() {
        Log.i(TAG, "onStop");
    }

    public void onDestroy() {
        Log.i(TAG, "onDestroy");
    }

    public void onNewIntent(Intent intent) {
        Log.i(TAG, "onNewIntent " + intent);
    }

    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        Log.i(TAG, "onActivityResult " + requestCode + " " + resultCode);
    }
}
