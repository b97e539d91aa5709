/*
 * The contract the game's native side calls on its user system. setActivity comes before the other
 * calls. The results of login, logout and purchase come back through the native callback, not as
 * return values.
 */
package com.veltevio.jni.usersystem;

import android.app.Activity;

/**
 * What the game asks of a user system.
 */
public interface UserSystemInterface {
    void initSDK();

    void setActivity(Activity activity);

    Activity getActivity();

    void setDebugMode(boolean isDebug);

    void login();

    void logout();

    boolean hasUserCenter();

    void openUserCenter();

    void gameEnd();

    void purchase(ProductInfo product, UserSystemConfig.USPayType payType);

    UserSystemConfig.USPayType[] getSupportPayType();

    void extraAPI(int flag, String mes);

    String getAgent();

    void update(String url);
}
