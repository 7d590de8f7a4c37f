package com.privetix.usercenter.login.utils;

/**
 * Stand-in for the helper that hands out the login layer's hidden constants. Nothing is decoded
 * here: each getter answers the name of the constant it stands for.
 */
public final class SecurityConstantHelper {
    private SecurityConstantHelper() {
    }

    public static String getAuthKey() {
        return "authKey";
    }

    public static String getKey() {
        return "key";
    }

    public static String getPasswordTable() {
        return "passwordTable";
    }
}
