/*
 * A shared Robolectric fixture. Before each test it clears the init flag and drives MainActivity
 * through create, start and resume, so the channel is initialised from the shipped config. After
 * each test it restores the SDK's paid flag and debug mode, which are static and would otherwise
 * carry into the next test. Its helpers read Robolectric's captured log by tag, build a purchase
 * and click dialog buttons.
 */
package com.selvalin.sdk.agent.m37;

import static android.os.Looper.getMainLooper;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.os.Bundle;

import com.sqwan.msdk.SQwanCore;
import com.sqwan.msdk.api.SQResultListener;
import com.veltevio.jni.usersystem.ProductInfo;
import com.veltevio.jni.usersystem.implement.UserSystem;

import java.util.ArrayList;
import java.util.List;

import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowLog;

/** Starts the program as a player would; the game's part is then up to each test. */
@RunWith(RobolectricTestRunner.class)
public abstract class StartedGame {
    /** Role data as the game sends it with extraAPI 2015, 444 and 442. */
    protected static final String ROLE =
            "{\"serverid\":\"s1\",\"servername\":\"Zone1\",\"rolename\":\"Hero\",\"roleid\":\"r1\",\"rolelevel\":5}";
    protected ActivityController<MainActivity> controller;
    protected MainActivity activity;
    protected UserSystem userSystem;

    @Before
    public void start() {
        // isInit is static and survives between tests, so it is cleared before the activity's init
        // sets it again.
        UserSystem.isInit = false;
        // setup() runs create, start, postCreate, resume and visible.
        controller = Robolectric.buildActivity(MainActivity.class).setup();
        activity = controller.get();
        // The static field is read after setup because onCreate replaces it.
        userSystem = MainActivity.userSystem;
    }

    @After
    public void unpayAndQuiet() {
        SQwanCore.getInstance().setPaid(false);
        userSystem.setDebugMode(false);
    }

    protected static List<String> logs(String tag) {
        List<String> messages = new ArrayList<>();
        // Only the messages are returned, in logging order; an unknown tag gives an empty list.
        for (ShadowLog.LogItem item : ShadowLog.getLogsForTag(tag)) {
            messages.add(item.msg);
        }
        return messages;
    }

    /** What the game's native side was told, "action status message" each. */
    protected static List<String> game() {
        return logs("UserSystemCallback");
    }

    protected static String lastSdkCall() {
        List<String> calls = logs("SQwanCore");
        // This throws if the SDK logged nothing. After setup there is always at least the init
        // line.
        return calls.get(calls.size() - 1);
    }

    /**
     * Only these fields are set. description, productID, serverID and zoneName stay null, and
     * roleLevel stays 0.
     */
    protected static ProductInfo product(String orderID, int amount) {
        ProductInfo product = new ProductInfo();
        product.itemInfo.orderID = orderID;
        product.itemInfo.amount = amount;
        product.itemInfo.notifyURL = "https://pay.localhost/notify";
        product.itemInfo.productName = "gems";
        product.roleInfo.roleID = "r1";
        product.roleInfo.roleName = "Hero";
        product.roleInfo.unitServerID = "s1";
        return product;
    }

    protected static void click(int button) {
        ShadowAlertDialog.getLatestAlertDialog().getButton(button).performClick();
        // Idling the main looper runs whatever the click posted, such as the dialog listeners,
        // before the test continues.
        shadowOf(getMainLooper()).idle();
    }

    /** The SDK refuses sign-in until it is initialised with an app key again. */
    protected void refuseSignIn() {
        // Re-initialising with an empty key puts the SDK into its refusing state; both callbacks
        // ignore the result.
        SQwanCore.getInstance().init(activity, "", new SQResultListener() {
            public void onSuccess(Bundle bundle) {
            }

            public void onFailture(int code, String msg) {
            }
        });
    }
}
