/*
 * A plain holder the game fills for a purchase. ItemInfo says what is bought and for what amount,
 * and RoleInfo says which role on which server buys it. Both parts are created up front, so
 * callers can set fields without null checks.
 */
package com.veltevio.jni.usersystem;

/**
 * A purchase as the game describes it: the item and the role that buys it.
 */
public class ProductInfo {
    public ItemInfo itemInfo = new ItemInfo();
    public RoleInfo roleInfo = new RoleInfo();

    public static class ItemInfo {
        public String orderID;
        /**
         * In the tests, an amount of 6 reaches the SDK as money 6.0, or as 0.01 in debug mode.
         */
        public int amount;
        public String notifyURL;
        public String productName;
        public String productID;
        public String description;
    }

    public static class RoleInfo {
        public String roleID;
        public String roleName;
        public String unitServerID;
        public String serverID;
        public String zoneName;
        public int roleLevel;
    }
}
