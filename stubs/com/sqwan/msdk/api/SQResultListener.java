package com.sqwan.msdk.api;

import android.os.Bundle;

/**
 * Stand-in for the channel SDK's result listener (see SQwanCore).
 */
public interface SQResultListener {
    void onSuccess(Bundle bundle);

    void onFailture(int code, String msg);
}
