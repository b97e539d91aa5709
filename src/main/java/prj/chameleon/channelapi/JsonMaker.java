/*
 * Builds the JSON that a channel adapter reports after login, under fixed key names that the
 * reader must match.
 */
package prj.chameleon.channelapi;

import org.json.JSONException;
import org.json.JSONObject;

public class JsonMaker {
    /**
     * The login result that a channel hands to its login callback.
     */
    public static JSONObject makeLoginResponse(String uid, String name, String sessionID, String channel,
                                               boolean isGuest, String others) {
        JSONObject res = new JSONObject();
        try {
            res.put("uid", uid);
            res.put("name", name);
            res.put("session_id", sessionID);
            res.put("channel", channel);
            // guest is stored as a JSON boolean, not a string.
            res.put("guest", isGuest);
            // Under org.json, putting a null value removes the key, so a null argument leaves its
            // key out instead of failing; readers should use the opt methods.
            res.put("others", others);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return res;
    }
}
