/*
 * A mutable holder for the user the adapter knows. onLoginRsp fills uid and sessionID and leaves
 * name untouched.
 */
package prj.chameleon.channelapi;

/**
 * The channel's logged-in user.
 */
public class UserInfo {
    public String uid;
    public String name;
    public String sessionID;
}
