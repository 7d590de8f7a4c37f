/*
 * Carries the outcome of one login: uid, status, two extension strings, an int type and mode, plus
 * profile fields that are set later. The constructor fixes the core fields and defaults both
 * extensions, and everything else is filled through setters. setErrorCode and setSucceed are
 * aliases that write mode and loggedIn.
 */
package unnamed;

import android.text.TextUtils;

public class LoginInfo {
    /**
     * CODE_* values run from 0 to 8, with two outliers, 99 and 100.
     */
    public static final int CODE_EIGHT = 8;
    public static final int CODE_FIVE = 5;
    public static final int CODE_FOUR = 4;
    public static final int CODE_NONE = 0;
    public static final int CODE_ONE = 1;
    public static final int CODE_SEVEN = 7;
    public static final int CODE_SIX = 6;
    public static final int CODE_SPECIAL = 100;
    public static final int CODE_THREE = 3;
    public static final int CODE_TWO = 2;
    public static final int CODE_UNKNOWN = 99;
    /**
     * STATUS_* and TYPE_* are String constants; the status field is a String, while type is held
     * as an int.
     */
    public static final String STATUS_FAIL = "fail";
    public static final String STATUS_LOGOUT = "logout";
    public static final String STATUS_SUCCESS = "success";
    public static final String TYPE_ACCOUNT_PWD = "account_pwd";
    public static final String TYPE_EMAIL = "email";
    public static final String TYPE_PHONE = "phone";
    public static final String TYPE_PZ = "pz";
    public static final String TYPE_QQ = "qq";
    public static final String TYPE_SINA = "sina";
    public static final String TYPE_WECHAT = "wechat";
    private String avatarUrl;
    private String ext1;
    private String ext2;
    private String extra;
    private boolean loggedIn;
    private int mode;
    private String nickName;
    private String status;
    private int type;
    private String uid;

    public String getUid() {
        return uid;
    }

    public void setUid(String uid) {
        this.uid = uid;
    }

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public String getExt1() {
        return ext1;
    }

    public void setExt1(String ext1) {
        this.ext1 = ext1;
    }

    public String getExt2() {
        return ext2;
    }

    public void setExt2(String ext2) {
        this.ext2 = ext2;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public LoginInfo(String uid, String status, String ext1, String ext2, int type) {
        // A new instance always starts logged out; mode stays 0, and nickName, avatarUrl and extra
        // stay null until set.
        this.loggedIn = false;
        this.uid = uid;
        this.status = status;
        // Null or empty extensions become "0"; for example, ext1 "" and ext2 null give "0" and
        // "0", while "12" is kept. The setters apply no such default, so setExt1(null) stores
        // null.
        this.ext1 = TextUtils.isEmpty(ext1) ? "0" : ext1;
        this.ext2 = TextUtils.isEmpty(ext2) ? "0" : ext2;
        this.type = type;
    }

    public void setNickName(String name) {
        this.nickName = name;
    }

    public String getNickName() {
        return this.nickName;
    }

    public void setAvatarUrl(String url) {
        this.avatarUrl = url;
    }

    public String getAvatarUrl() {
        return this.avatarUrl;
    }

    public void setExtra(String extra) {
        this.extra = extra;
    }

    public String getExtra() {
        return this.extra;
    }

    public boolean isLoggedIn() {
        return this.loggedIn;
    }

    public int getMode() {
        return this.mode;
    }

    public void setLoggedIn(boolean loggedIn) {
        this.loggedIn = loggedIn;
    }

    public void setMode(int mode) {
        this.mode = mode;
    }

    /** The error code of a failed login is kept as the mode. */
    public void setErrorCode(int errorCode) {
        setMode(errorCode);
    }

    /**
     * Writes the same flag that isLoggedIn reads, so setSucceed(true) makes isLoggedIn return
     * true.
     */
    public void setSucceed(boolean succeed) {
        setLoggedIn(succeed);
    }
}
