/*
 * Holds SingleSDK, the base class that every single-SDK channel adapter extends. It keeps the
 * shared state: the parsed channel_config.json, the Config fields taken from it, the channel id,
 * the account listener set at login, and the user confirmed by the server. It gives default no-op
 * lifecycle hooks, so an adapter overrides only what its SDK needs. The expected order is
 * loadConfig, initCfg and init, then login before logout or account events, as
 * ChannelInterface.init arranges.
 */
package prj.chameleon.channelapi;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import com.selvalin.sdk.common.util.Log;

import java.util.Scanner;

import org.json.JSONException;
import org.json.JSONObject;

public final class SingleSDKChannelAPI {

    /**
     * Base of a channel adapter for one SDK. The lifecycle and report hooks do nothing here.
     */
    public abstract static class SingleSDK {
        /**
         * Only appKey is filled here, by initCfg. rate, productName and showExit are left to the
         * adapter.
         */
        public static class Config {
            public String appKey;
            public String rate;
            public String productName;
            public boolean showExit;
        }

        protected Config config = new Config();
        /**
         * This is null until login runs, which is why ChannelInterface.logout checks it.
         */
        protected IAccountActionListener accountActionListener;
        /**
         * This is null until a server login reply with code 0 arrives; after that it is updated in
         * place.
         */
        protected UserInfo userInfo;
        protected String mChannel;
        /**
         * It starts empty rather than null, so getConfigJson and its optString readers work even
         * when loading fails.
         */
        private JSONObject configJson = new JSONObject();

        /**
         * Reads the channel config shipped in assets. When it can't be read, it stays empty and the
         * SDK's init refuses the empty app key.
         */
        void loadConfig(Context context) {
            try {
                // The \A delimiter matches only at the start of the input, so next returns the
                // whole file as one token. An empty file makes next throw NoSuchElementException,
                // which is caught below.
                configJson = new JSONObject(new Scanner(context.getAssets().open("channel_config.json"), "UTF-8")
                        .useDelimiter("\\A").next());
            } catch (Exception e) {
                // Every exception is caught here, invalid JSON included, so ChannelInterface.init
                // still goes on to initCfg and init.
                Log.e("channel config not loaded: " + e);
            }
        }

        public JSONObject getConfigJson() {
            return configJson;
        }

        public void initCfg() {
            // optString returns "" for a missing key, so after a failed load both fields are empty
            // strings rather than null.
            config.appKey = configJson.optString("APP_KEY");
            mChannel = configJson.optString("CHANNEL_ID");
        }

        public abstract void init(Activity activity, boolean isDebug, IDispatcherCb cb);

        public void login(Activity activity, IDispatcherCb cb, IAccountActionListener accountActionListener) {
            // Overriders must call super, or the listener is never stored and
            // ChannelInterface.logout cannot reach it.
            this.accountActionListener = accountActionListener;
        }

        public abstract void logout(Activity activity, IDispatcherCb cb);

        public abstract void charge(Activity activity, String orderId, String roleId, String roleName, String serverId,
                                    String currencyName, String payInfo, int rate, int realPayMoney,
                                    boolean allowUserChange, String callbackUrl, IDispatcherCb cb);

        public abstract void buy(Activity activity, String orderInfo, String roleID, String roleName, String zoneID,
                                 String productName, String productID, String description, int count, int priceCent,
                                 String callBackUrl, IDispatcherCb cb);

        public abstract void exit(Activity activity, IDispatcherCb cb);

        public abstract boolean isSupportSwitchAccount();

        public abstract boolean switchAccount(Activity activity, IDispatcherCb cb);

        /**
         * A login confirmed by the game's server: with code 0, its uid and token become the user's.
         */
        public void onLoginRsp(String loginRsp) {
            try {
                // For example, {"code":0,"loginInfo":{"uid":"u1","token":"t1"}} sets uid u1 and
                // sessionID t1. Any other code leaves userInfo as it was.
                JSONObject rsp = new JSONObject(loginRsp);
                if (rsp.getInt("code") == 0) {
                    JSONObject loginInfo = rsp.getJSONObject("loginInfo");
                    // An existing UserInfo is reused, so its name is kept.
                    if (userInfo == null) {
                        userInfo = new UserInfo();
                    }
                    userInfo.uid = loginInfo.getString("uid");
                    userInfo.sessionID = loginInfo.getString("token");
                }
            } catch (JSONException e) {
                // Malformed JSON, or a missing code, loginInfo, uid or token, all end here; the
                // caller gets no signal.
                Log.e("onLoginRsp: " + e.getMessage());
            }
        }

        public void onChargeSuccess(String orderId) {
            // By default this only logs; a test reads "onChargeSuccess o7" from this line.
            Log.d("onChargeSuccess " + orderId);
        }

        /**
         * By default the data is dropped; adapters that report role data override this.
         */
        public void uploadUserData(Activity activity, JSONObject extraData) {
        }

        public void onStart(Activity activity) {
        }

        public void onRestart(Activity activity) {
        }

        public void onNewIntent(Activity activity, Intent intent) {
        }

        public void onResume(Activity activity, IDispatcherCb cb) {
        }

        public void onPause(Activity activity) {
        }

        public void onStop(Activity activity) {
        }

        public void onDestroy(Activity activity) {
        }

        public void onActivityResult(Activity activity, int requestCode, int resultCode, Intent data) {
        }
    }
}
