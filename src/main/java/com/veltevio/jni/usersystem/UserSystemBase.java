/*
 * Abstract base for a user-system bridge between the game's native side and a login and payment
 * SDK. It keeps the Activity given to setActivity and a debug flag shared by every subclass
 * instance. It also supplies default login, logging, agent and update behaviour that concrete
 * subclasses override or call through super. setActivity must run before login or update, because
 * both use mActivity.
 */
package com.veltevio.jni.usersystem;

import android.app.Activity;
import android.util.Log;
import android.widget.Toast;

import com.veltevio.download.UpdateManager;
import com.veltevio.utils.LanguageHelper;
import com.veltevio.utils.UtilsHelper;

import org.cocos2dx.lib.Cocos2dxHelper;
import org.json.JSONException;
import org.json.JSONObject;

public abstract class UserSystemBase implements UserSystemConfig, UserSystemInterface {
    protected Activity mActivity = null;
    /**
     * Static, so one setDebugMode call switches LogD output and any debug-dependent logic in all
     * subclasses at once.
     */
    protected static boolean isDebugMode = false;

    @Override
    public abstract void initSDK();

    @Override
    public void setActivity(Activity activity) {
        mActivity = activity;
    }

    @Override
    public Activity getActivity() {
        return mActivity;
    }

    @Override
    public void setDebugMode(boolean isDebug) {
        isDebugMode = isDebug;
    }

    @Override
    public void login() {
        if (!UtilsHelper.isNetworkAvailable()) {
            Toast.makeText(mActivity, LanguageHelper.getString("login_no_network"), Toast.LENGTH_LONG).show();
        }
    }

    @Override
    public abstract void logout();

    @Override
    public abstract boolean hasUserCenter();

    @Override
    public abstract void openUserCenter();

    @Override
    public void gameEnd() {
        Cocos2dxHelper.nativeEnd();
    }

    @Override
    public abstract void purchase(ProductInfo product, USPayType payType);

    @Override
    public abstract USPayType[] getSupportPayType();

    @Override
    public void extraAPI(int flag, String mes) {
        switch (flag) {
            default:
                break;
        }
    }

    @Override
    public String getAgent() {
        // Default agent code; subclasses may return a channel-specific value instead.
        return "18";
    }


    public static void LogD(String msg) {
        if (isDebugMode) {
            Log.w("Flamingo US Debug", msg);
        }
    }

    public static void LogE(String msg) {
        Log.e("Flamingo US Error", msg);
    }

    public static JSONObject getDefaultPayJson() throws JSONException {
        JSONObject jsonObject = new JSONObject();
        jsonObject.put("result", UserSystemConfig.USPayResult.SUCCESS);
        return jsonObject;
    }


    @Override
    public void update(String url) {
        UpdateManager manager = UpdateManager.getInstance(mActivity);
        manager.startUpdate(url);
    }
}
