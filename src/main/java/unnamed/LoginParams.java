/*
 * Carries the outcome of a login. Each constructor fills a different subset of fields: user info,
 * uid and token (plus optional expand info) for a signed-in user; the called flag alone; or a
 * message with a uid. Any field a constructor does not set stays null or false.
 */
package unnamed;

import com.privetix.usercenter.login.entity.UCExpandInfo;
import com.privetix.usercenter.login.entity.UCUserInfo;

/**
 * 登录相关的用户信息与状态
 */

public class LoginParams {

    public static final String PLATFORM_QQ = "qq";
    public static final String PLATFORM_WECHAT = "wechat";
    public static final String PLATFORM_SINA = "sina";
    public static final String PLATFORM_OFFICIAL = "privetix";

    public static final String RESULT_SUCCESS = "success";
    public static final String RESULT_FAIL = "fail";
    public static final String RESULT_CALLED = "called";

    private UCUserInfo userInfo;
    private String uid;
    private String token;
    /**
     * Has no setter, so it can only be supplied through the four-argument constructor.
     */
    private UCExpandInfo expandInfo;
    private String message;

    private boolean called;

    public LoginParams(UCUserInfo userInfo, String uid, String token) {
        this.userInfo = userInfo;
        this.token = token;
        this.uid = uid;
    }

    public LoginParams(UCUserInfo userInfo, String uid, String token, UCExpandInfo expandInfo) {
        this(userInfo, uid, token);
        this.expandInfo=expandInfo;
    }

    /**
     * Every other field stays null, so this form reports only the called flag.
     */
    public LoginParams(boolean called) {
        this.called = called;
    }

    public LoginParams(String message, String uid) {
        this.message = message;
        this.uid = uid;
    }

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public UCUserInfo getUserInfo() {
        return userInfo;
    }

    public void setUserInfo(UCUserInfo userInfo) {
        this.userInfo = userInfo;
    }

    public boolean isCalled() {
        return called;
    }

    public void setCalled(boolean called) {
        this.called = called;
    }

    public String getUid() {
        return uid;
    }

    public void setUid(String uid) {
        this.uid = uid;
    }

    public String getToken() {
        return token;
    }

    public void setToken(String token) {
        this.token = token;
    }

    public UCExpandInfo getExpandInfo() {
        return expandInfo;
    }


}
