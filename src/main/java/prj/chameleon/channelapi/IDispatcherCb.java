/*
 * This is a single-method callback, so callers can pass a lambda, as the tests do.
 */
package prj.chameleon.channelapi;

import org.json.JSONObject;

/**
 * Result of a channel call: a dispatcher code (0 success) and its data, which may be null.
 */
public interface IDispatcherCb {
    void onFinished(int retCode, JSONObject data);
}
