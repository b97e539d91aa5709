/*
 * Channel adapter that maps the generic channel API onto the SQwanCore SDK. init registers the app
 * key and a switch-account listener, and login turns the SDK token into a Base64 session ID.
 * charge and buy convert cents to a float amount for the SDK pay call, exit can ask the player
 * first, and lifecycle callbacks are forwarded after the superclass. initCfg loads the rate,
 * product name and exit-dialog settings that buy and exit read, and uploadUserData caches role
 * fields that buy reads for the server name. Results go back as IDispatcherCb codes: 0 success, 4
 * init, login or switch failure, 11 pay failure, 22 logout, 25 exit.
 */
package prj.chameleon.m37;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.util.Base64;

import com.selvalin.sdk.common.util.Log;
import com.sqwan.msdk.SQwanCore;
import com.sqwan.msdk.api.SQResultListener;

import java.util.HashMap;

import org.json.JSONException;
import org.json.JSONObject;

import prj.chameleon.channelapi.IAccountActionListener;
import prj.chameleon.channelapi.IDispatcherCb;
import prj.chameleon.channelapi.JsonMaker;
import prj.chameleon.channelapi.SingleSDKChannelAPI;
import prj.chameleon.channelapi.UserInfo;

public class M37ChannelAPI extends SingleSDKChannelAPI.SingleSDK {

    private IDispatcherCb loginCb;
    private Activity mainActivity;
    // 角色信息 创角、升级等需要
    private HashMap<String, String> roleInfo = new HashMap<String, String>();

    @Override
    public void init(Activity activity, boolean isDebug, final IDispatcherCb cb) {
        Log.d(config.appKey);
        mainActivity = activity;
        SQwanCore.getInstance().init(activity, config.appKey, new SQResultListener() {

            @Override
            public void onSuccess(Bundle bundle) {
                Log.d("37初始化成功");
                // Reports 0 on success and 4 on failure; the callback carries no data either way.
                cb.onFinished(0, null);
            }

            @Override
            public void onFailture(final int flag, final String error) {
                Log.d("37初始化失败,错误原因：" + error);
                cb.onFinished(4, null);
            }
        });
        SQwanCore.getInstance().setSwitchAccountListener(new SQResultListener() {

            @Override
            public void onSuccess(Bundle bundle) {
                Log.d("37切换成功");
                // An account switch made from inside the SDK is reported to the game as a logout,
                // through the account listener field from the superclass.
                accountActionListener.onAccountLogout();
            }

            @Override
            public void onFailture(int code, String msg) {
                Log.d("37切换失败");
            }
        });

    }

    @Override
    public void login(final Activity activity, final IDispatcherCb cb, IAccountActionListener accountActionListener) {
        super.login(activity, cb, accountActionListener);
        // loginCb keeps the latest login callback; the SDK result itself goes to the cb captured
        // by the listener below.
        loginCb = cb;
        SQwanCore.getInstance().login(activity,new SQResultListener() {

            @Override
            public void onSuccess(Bundle bundle) {
                Log.d("37登录成功");
                userInfo = new UserInfo();
                // The SDK bundle gives only a token, so uid and name stay empty and the token
                // string is Base64-encoded into the session ID, e.g. "abc" becomes "YWJj" plus a
                // trailing newline, since Base64.DEFAULT adds line breaks.
                userInfo.uid="";
                userInfo.name="";
                userInfo.sessionID = Base64.encodeToString(bundle.getString("token").getBytes(),Base64.DEFAULT);

                JSONObject jsonData = JsonMaker.makeLoginResponse(userInfo.uid, userInfo.name, userInfo.sessionID, mChannel, false,"");
                cb.onFinished(0,jsonData);
            }

            @Override
            public void onFailture(int flag, String error) {
                Log.d("37登录失败");
                cb.onFinished(4,null);
            }

        });
        }

    @Override
    public void logout(Activity activity, IDispatcherCb cb) {
        Log.d("37玩退出登录");
        // Logout does not call the SDK; it reports code 22 at once with no data.
        cb.onFinished(22, null);
    }

    @Override
    public void charge(Activity activity, String orderId, String roleId, String roleName, String serverId,
                       String currencyName, String payInfo, int rate, int realPayMoney, boolean allowUserChange,
                       String callbackUrl, final IDispatcherCb cb) {
        // realPayMoney arrives in cents and is divided by 100 for the SDK, e.g. 600 becomes 6.0f;
        // the rate is passed through unchanged.
        SQwanCore.getInstance().pay(activity, orderId, currencyName, currencyName, serverId, "", orderId, roleId, roleName, 1, realPayMoney * 1.0f / 100.0f, rate, new SQResultListener(){

            @Override
            public void onSuccess(Bundle bundle) {
                Log.d("37玩支付成功");
                cb.onFinished(0, null);
            }

            @Override
            public void onFailture(int error, String msg) {
                Log.d("37玩支付失败");
                // Any pay failure is reported as code 11, whatever the SDK error value is.
                cb.onFinished(11, null);
            }

        });
    }

    @Override
    public void buy(Activity activity, String orderInfo,
                    String roleID,String roleName,String zoneID,String productName, String productID, String description,
                    int count, int priceCent,String callBackUrl ,final IDispatcherCb cb) {
        // 数据检查防止渠道错误。 显示名称默认取商品名称 如果不符则取后台配置名称
        if (!productName.equals(config.productName)) {
            productName = config.productName;
        }
        SQwanCore.getInstance().pay(activity, orderInfo, productName, productName, zoneID, roleInfo.get("serverName"), orderInfo,
                roleID, roleName , 1, priceCent * 1.0f / 100.0f, Integer.valueOf(config.rate), new SQResultListener() {

                    @Override
                    public void onSuccess(Bundle bundle) {
                        Log.d("37玩支付成功");
                        cb.onFinished(0, null);
                    }

                    @Override
                    public void onFailture(int error, String msg) {
                        Log.d("37玩支付失败");
                        cb.onFinished(11, null);
                    }

                });
    }
    private void m37exit(Activity activity,final IDispatcherCb cb){
        SQwanCore.getInstance().showExitDailog(activity, new SQResultListener() {
            // One JSON object per listener, filled with msg, extra and content before the result
            // is reported.
            JSONObject cbJSon = new JSONObject();

            @Override
            public void onSuccess(Bundle bundle) {
                Log.e("37退出成功");
                try {
                    cbJSon.put("msg", "退出游戏");
                    cbJSon.put("extra", "");
                    // Both outcomes report code 25; content 32 goes with the quit-game message and
                    // content 33 with the continue-game message.
                    cbJSon.put("content", 32);
                    cb.onFinished(25, cbJSon);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onFailture(int code, String msg) {
                try {
                    Log.e("37退出失败,失败原因：" + msg);
                    cbJSon.put("msg", "继续游戏");
                    cbJSon.put("extra", "");
                    cbJSon.put("content", 33);
                    cb.onFinished(25, cbJSon);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        });
    }
    @Override
    public void exit(final Activity activity, final IDispatcherCb cb) {
        Log.d("37 exit");
        // 未配置显示SDK退出框时先弹出游戏自己的确认框
        if (!config.showExit) {
            new AlertDialog.Builder(activity)
                    .setTitle("是否退出游戏")
                    .setPositiveButton("否",
                            new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialog, int which) {
                                    dialog.dismiss();
                                }
                            }).setNegativeButton("是", new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    m37exit(activity,cb);
                    dialog.dismiss();
                }
            }).create().show();
        }else {
            m37exit(activity,cb);
        }
    }
    // 初始化SDK的其他关联信息 游戏本身的配置信息
    @Override
    public void initCfg() {
        super.initCfg();
        // Reads RATE, PRODUCT_NAME and SHOW_EXIT from the channel config JSON; if one lookup
        // throws, the later fields keep their previous values and the error is only printed.
        try {
            // 基础信息
            config.rate = getConfigJson().getString("RATE");
            config.productName = getConfigJson().getString("PRODUCT_NAME");
            config.showExit = getConfigJson().getBoolean("SHOW_EXIT");
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
    @Override
    public void onStart(Activity activity) {
        // Each lifecycle hook runs the superclass handler first and then forwards the same event
        // to SQwanCore.
        super.onStart(activity);
        SQwanCore.getInstance().onStart();
    }

    @Override
    public void onRestart(Activity activity) {
        super.onRestart(activity);
        SQwanCore.getInstance().onRestart();
    }

    @Override
    public void onNewIntent(Activity activity, Intent intent) {
        super.onNewIntent(activity, intent);
        SQwanCore.getInstance().onNewIntent(intent);
    }

    @Override
    public void onResume(Activity activity, IDispatcherCb cb) {
        super.onResume(activity,cb);
        SQwanCore.getInstance().onResume();
    }

    @Override
    public void onPause(Activity activity) {
        super.onPause(activity);
        SQwanCore.getInstance().onPause();
    }

    @Override
    public void onStop(Activity activity) {
        super.onStop(activity);
        SQwanCore.getInstance().onStop();
    }

    @Override
    public void onDestroy(Activity activity) {
        super.onDestroy(activity);
        SQwanCore.getInstance().onDestroy();
    }

    @Override
    public void onActivityResult(Activity activity, int requestCode, int resultCode, Intent data) {
        super.onActivityResult(activity, requestCode, resultCode, data);
        SQwanCore.getInstance().onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void uploadUserData(Activity context, JSONObject extraData) {
        // 获取相关字段信息并转化成HashMap
        super.uploadUserData(context, extraData);
        try {
            // Every listed key must exist; a missing one throws JSONException after earlier fields
            // were already written to roleInfo, and no SDK call is made.
            int roleStatus = extraData.getInt("action");
            roleInfo.put("serverId", extraData.getString("serverID"));
            roleInfo.put("serverName", extraData.getString("serverName"));
            roleInfo.put("roleId", extraData.getString("roleID"));
            roleInfo.put("roleName", extraData.getString("roleName"));
            roleInfo.put("roleLevel", extraData.getString("roleLevel"));
            roleInfo.put("balance", extraData.getString("balance"));
            roleInfo.put("partyName", extraData.getString("partyName"));
            roleInfo.put("vipLevel", extraData.getString("vipLevel"));
            // Actions 1, 2 and 3 call submitRoleInfo, creatRoleInfo and upgradeRoleInfo; any other
            // value only refreshes the cached map.
            switch (roleStatus) {
                case 1:
                    SQwanCore.getInstance().submitRoleInfo(roleInfo);
                    break;
                case 2:
                    SQwanCore.getInstance().creatRoleInfo(roleInfo);
                    break;
                case 3:
                    SQwanCore.getInstance().upgradeRoleInfo(roleInfo);
                    break;
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }
    @Override
    public boolean isSupportSwitchAccount() {
        return true;
    }
    @Override
    public boolean switchAccount(Activity activity, final IDispatcherCb cb) {
        // Returns true at once, before the SDK answers; success is reported as a logout through
        // the account listener, and only failure uses cb, with code 4.
        SQwanCore.getInstance().changeAccount(activity, new SQResultListener() {

            @Override
            public void onSuccess(Bundle bundle) {
                Log.d("37changeAccount成功");
                accountActionListener.onAccountLogout();
            }

            @Override
            public void onFailture(int code, String msg) {
                cb.onFinished(4, null);
                Log.d("37changeAccount失败");
            }
        });
        return true;
    }

}
