/*
 * Routes the game's user-system requests to the channel SDK through ChannelInterface. Login runs
 * only once isInit is set, and purchase turns an item into a channel buy call with an
 * agent-specific notify URL. extraAPI dispatches on numeric flags to upload role data, report a
 * charge, handle anti-addiction re-login or store the agent code. Static ordId carries the last
 * purchase's order to flag 446, and mAgentCode from flag 30001 shapes every later notify URL.
 */
package com.veltevio.jni.usersystem.implement;

import com.veltevio.jni.usersystem.ProductInfo;
import com.veltevio.jni.usersystem.UserSystemBase;
import com.veltevio.jni.usersystem.UserSystemCallback;
import com.veltevio.jni.usersystem.UserSystemConfig;
import com.selvalin.sdk.common.util.Log;

import java.util.HashMap;

import org.json.JSONException;
import org.json.JSONObject;

import prj.chameleon.channelapi.ChannelInterface;
import prj.chameleon.channelapi.IDispatcherCb;

public class UserSystem extends UserSystemBase {

    /** sdk 是否初始化 */
    public static boolean isInit = false;
    /**
     * Order ID of the most recent purchase, kept so extraAPI flag 446 can report that charge
     * afterwards.
     */
    public static String ordId = null;
    @Override
    public void initSDK() {
    }

    @Override
    public void login() {
        Log.e("guangyv login in java");
        // While isInit is false the call does nothing, and it also skips the base class network
        // toast.
        if (isInit) {
            ChannelInterface.login(mActivity, LoginListener.getInstance(), LoginListener.getInstance());
        }
    }

    @Override
    public void logout() {
        ChannelInterface.logout(mActivity, new IDispatcherCb() {
            @Override
            public void onFinished(int retCode, JSONObject jsonObject) {
            }
        });
    }

    @Override
    public boolean hasUserCenter() {
        return false;
    }

    @Override
    public void openUserCenter() {
    }

    @Override
    public USPayType[] getSupportPayType() {
        return null;
    }

    @Override
    public String getAgent() {
        return ChannelInterface.getChannelID();
    }

    @Override
    public void purchase(ProductInfo product, UserSystemConfig.USPayType payType) {
        ordId = product.itemInfo.orderID;
        // The amount is multiplied by 100 because buy takes cents, e.g. amount 6 gives fee 600; in
        // debug mode every purchase is sent as 1 cent.
        int fee = product.itemInfo.amount * 100;
        if (isDebugMode) {
            fee = 1;
        }
        // 加动态通知地址
        String notifyURL = product.itemInfo.notifyURL;
        // Appends the agent path, e.g. notify URL N becomes N/junhai by default, or N/abc after
        // extraAPI(30001, "abc").
        notifyURL = notifyURL + (mAgentCode==null?"/junhai":mAgentCode);
        System.out.println("notifyUrl: " + notifyURL);
        ChannelInterface.buy(mActivity, product.itemInfo.orderID, product.roleInfo.roleID, product.roleInfo.roleName, product.roleInfo.unitServerID, product.itemInfo.productName,
                product.itemInfo.productID, product.itemInfo.description, 1, fee, notifyURL, PayListener.getInstance());
    }

    @Override
    public void update(String url) {
        super.update(url);
    }

    public ProductInfo.RoleInfo roleInfo = new ProductInfo.RoleInfo();
    private String mAgentCode = "/junhai";

    @Override
    public void extraAPI(int flag, String mes) {
        super.extraAPI(flag, mes);
        Log.e("extraAPI flag " + flag );
        // Flags 2015, 444 and 442 map to actions "1", "2" and "3", matching the 1, 2 and 3 cases
        // that M37ChannelAPI.uploadUserData switches on.
        if(flag == 2015 || flag == 444 || flag == 442)  {
            String action = "1";
            if (flag == 2015) action = "1";
            else if (flag == 444) action = "2";
            else if (flag == 442) action = "3";
            Log.e("extraAPI flag " + action );
            try {
                JSONObject obj = new JSONObject(mes);
                // All five keys must be present; getString or getInt throws on a missing key,
                // which skips the upload and is only logged.
                roleInfo.serverID = obj.getString("serverid");
                roleInfo.zoneName = obj.getString("servername");
                roleInfo.roleName = obj.getString("rolename");
                roleInfo.roleID = obj.getString("roleid");
                roleInfo.roleLevel = obj.getInt("rolelevel");

                HashMap<String,Object> param = new HashMap<String, Object>();
                param.put("action", action);
                param.put("roleID", roleInfo.roleID);
                param.put("roleName", roleInfo.roleName);
                param.put("roleLevel", String.valueOf(roleInfo.roleLevel));
                param.put("serverID", roleInfo.serverID);
                param.put("serverName", roleInfo.zoneName);

                param.put("balance", "0");
                param.put("vipLevel", "0");
                param.put("partyName", "无帮派");

                ChannelInterface.uploadUserData(mActivity, param);
                Log.e("setExtraData succ,flag " + flag);
            } catch (Exception e) {
                e.printStackTrace();
                Log.e("setExtraData fail");
            }
        }
        if(flag == 446) {
            /**
             * 统计计费点
             */
                ChannelInterface.onChargeSuccess(ordId);
                Log.e("ChannelInterface.onChargeSuccess");
        }
        if(flag == 448) {
           // Schedules the anti-addiction task 10800000 ms, that is three hours, from now, before
           // the message is even parsed.
           AntiAddiction.handler.postDelayed(AntiAddiction.runnable,10800000);
            // 监听防沉迷返回信息，触发注销
            try {
                JSONObject jsonObject = new JSONObject(mes);
                String uid = jsonObject.getString("uid");
                String token = jsonObject.getString("token");
                // When either value is null, the game is told it was logged out and login runs
                // again; otherwise the pair is wrapped as {"code":0,"loginInfo":{"uid","token"}}
                // and fed back to the channel as a login response.
                if (uid ==null || token==null){
                    UserSystemCallback.getInstance().nativeCallback(USAction.kActionLogout, USStatusCode.kStatusSuccess, "logout");
                    login();
                }else {
                    JSONObject loginInfo = new JSONObject();
                    loginInfo.put("uid", uid);
                    loginInfo.put("token", token);
                    JSONObject resParam = new JSONObject();
                    resParam.put("code", 0);
                    resParam.put("loginInfo", loginInfo);
                    ChannelInterface.onLoginRsp(resParam.toString());
                    LogD("ChannelInterface.onLoginRsp succ");
                }
            } catch (JSONException e) {
                e.printStackTrace();
                LogD("ChannelInterface.onLoginRsp fail");
            }
        }
        if (flag == 30001) {
            if (mes != null) {
                // A null message keeps the previous agent code.
                mAgentCode = "/"+mes;
                Log.e("mes>>>"+mes);

            }
        }
    }
}
