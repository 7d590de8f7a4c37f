/*
 * Runs the device-account network calls: each method gathers device data from DeviceInfo and
 * session values from the LoginSession singleton, then passes them to a UserAccountApi client
 * built in the constructor. Most calls first check that the session holds both a non-empty access
 * token and a non-empty tag. When either is missing, autoLogin falls back to registration, while
 * the binding and query methods return null instead of a stream. logout clears that state, so the
 * next autoLogin takes the registration path.
 */
package unnamed;

import android.content.Context;
import android.text.TextUtils;

import com.privetix.skeleton.modules.usercenter.login.entity.UserLoginEntity;
import com.privetix.skeleton.modules.usercenter.userstates.entity.FindBackUserInfoEntity;
import com.valnetec.base.http.utils.HttpConfig;

import io.reactivex.Flowable;
import io.reactivex.Observable;

import java.util.HashMap;
import java.util.Map;

/**
 * 设备账号.
 */

public class DeviceAccount {

    /**
     * Created in each constructor from the HttpClientManager singleton's config; every request
     * method goes through it.
     */
    private UserAccountApi apiClient;
    private Context context;

    public DeviceAccount(Context context) {
        this.context = context;

        HttpClientManager httpManager = HttpClientManager.getInstance();
        httpManager.init(context);

        this.apiClient = new UserAccountApi(context, httpManager.getConfig());
    }

    public DeviceAccount(Context context, HttpConfig customConfig) {
        this.context = context;

        HttpClientManager httpManager = HttpClientManager.getInstance();
        // Same as the other constructor, but the shared manager is set up from customConfig, and
        // the client then uses whatever config the manager reports.
        httpManager.initWithConfig(context,customConfig);

        this.apiClient = new UserAccountApi(context, httpManager.getConfig());
    }

    /**
     * 创建匿名账号。
     */
    public Observable<String> autoRegister() {
        Logger.log("PPTing-Login","deviceAutoRegister");

        String deviceId = DeviceInfo.getDeviceId(context);
        Logger.log("deviceId", deviceId);
        String type;
        if (DeviceInfo.isTablet(context)) {
            type = "";
        } else {
            type = "";
        }
        String serviceID = LoginSession.getInstance().getServiceId();
        String deviceMark = DeviceInfo.getDeviceMark(context);
        Map<String, String> params = new HashMap<>();
        params.put("type", type);
        params.put("serviceId", serviceID);
        params.put("versionCode", LoginSession.getInstance().getVersionCode());

        // The map exists only to produce the signature; versionCode reaches the request only
        // through this tag, while type and serviceID are also passed directly.
        String tag= RequestSigner.sign(params, true);
        return apiClient.requestVerifyCode(deviceId, deviceMark, type, serviceID, tag);
    }

    /**
     * Sends the same device data and signature as autoRegister, but through registerAndLogin;
     * autoLogin and autoLoginWithCallback use this variant when the session is empty.
     */
    public Observable<String> autoRegisterBySecret() {
        Logger.log("PPTing-Login","deviceAutoRegister");

        String deviceId = DeviceInfo.getDeviceId(context);
        Logger.log("deviceId", deviceId);
        String type;
        if (DeviceInfo.isTablet(context)) {
            type = "";
        } else {
            type = "";
        }
        String serviceID = LoginSession.getInstance().getServiceId();
        String deviceMark = DeviceInfo.getDeviceMark(context);
        Map<String, String> params = new HashMap<>();
        params.put("type", type);
        params.put("serviceId", serviceID);
        params.put("versionCode", LoginSession.getInstance().getVersionCode());

        String tag= RequestSigner.sign(params, true);
        return apiClient.registerAndLogin(deviceId, deviceMark, type, serviceID, tag);
    }

    public Observable<String> verifyCode(String phone, String code) {
        return apiClient.registerByMobile(phone, code);
    }

    /**
     * 登录设备账号。
     */
    public Observable<String> autoLogin() {
        Logger.log("PPTing-Login","deviceAutoLogin");

        Observable<String> result = null;
        // The session getters reload from MMKV when the in-memory value is empty, so this check
        // also sees credentials persisted in an earlier run.
        if (TextUtils.isEmpty(LoginSession.getInstance().getAccessToken()) || TextUtils.isEmpty(LoginSession.getInstance().getTag())) {
            result= autoRegisterBySecret();
        }else{

            String deviceId = DeviceInfo.getDeviceId(context);
            String deviceMark = DeviceInfo.getDeviceMark(context);
            // appID is "3" on a tablet and "1" otherwise; the same choice appears in
            // autoLoginWithCallback and regainAccount, and as an int in bindAccount.
            String appID =DeviceInfo.isTablet(context) ? "3" : "1";
            String serviceID = LoginSession.getInstance().getServiceId();
            result = apiClient.loginWithToken(deviceId, deviceMark, appID, serviceID);
        }

        return result;
    }

    /**
     * 登录设备账号，结果通过回调返回。
     */
    public void autoLoginWithCallback(ResponseCallback<UserLoginEntity> result) {
        if (TextUtils.isEmpty(LoginSession.getInstance().getAccessToken()) || TextUtils.isEmpty(LoginSession.getInstance().getTag())) {
            // subscribe is called here, so, unlike autoLogin, nothing is returned; the JSON string
            // is parsed into UserLoginEntity before CallbackWrapper forwards it to result.
            autoRegisterBySecret().map(s -> JsonUtil.parse(s, UserLoginEntity.class)).subscribe(new CallbackWrapper<>(result));
        }else{
            String deviceId = DeviceInfo.getDeviceId(context);
            String appID =DeviceInfo.isTablet(context) ? "3" : "1";
            String serviceID = LoginSession.getInstance().getServiceId();
            // The token path hands the callback straight to the client and sends no device mark,
            // unlike autoLogin.
            apiClient.loginWithType(deviceId,appID,serviceID,result);
        }

    }



    /**
     * 账号密码登录
     */
    public Observable<String> loginWithCredentials(String username, String password) {
        Observable<String> result = null;
        // Callers must null-check the result before subscribing; the same two-credential guard
        // recurs in the methods below.
        if (TextUtils.isEmpty(LoginSession.getInstance().getAccessToken()) || TextUtils.isEmpty(LoginSession.getInstance().getTag())) {
            // 未登录时返回null
        } else {
            String serviceID = LoginSession.getInstance().getServiceId();
            result = apiClient.loginByPassword(username, password, serviceID);
        }

        return result;
    }

    /**
     * 绑定的账号查询
     */
    public Observable<String> getBindInfo() {
        Observable<String> result = null;
        if (TextUtils.isEmpty(LoginSession.getInstance().getAccessToken()) || TextUtils.isEmpty(LoginSession.getInstance().getTag())) {
            // 未登录时返回null
        } else {
            String serviceID = LoginSession.getInstance().getServiceId();
            result = apiClient.queryServiceInfo(serviceID);
        }

        return result;
    }

    /**
     * 确认登陆
     */
    public Observable<String> confirmLogin(String token) {
        Observable<String> result = null;
        if (TextUtils.isEmpty(LoginSession.getInstance().getAccessToken()) || TextUtils.isEmpty(LoginSession.getInstance().getTag())) {
            // 未登录时返回null
        } else {
            String serviceID = LoginSession.getInstance().getServiceId();
            result = apiClient.requestUmsCode(token, serviceID);
        }

        return result;
    }

    /**
     * 切换用户账号
     */
    public Observable<String> switchAccount(String ticket) {
        Observable<String> result = null;
        if (TextUtils.isEmpty(LoginSession.getInstance().getAccessToken()) || TextUtils.isEmpty(LoginSession.getInstance().getTag())) {
            // 未登录时返回null
        } else {
            String serviceID = LoginSession.getInstance().getServiceId();
            // The device id is read from DeviceInfo on each call rather than cached.
            String deviceId = DeviceInfo.getDeviceId(context);
            result = apiClient.bindAccount(deviceId, serviceID, ticket);
        }

        return result;
    }

    /**
     * 恢复账号
     */
    public Observable<String> regainAccount(String accessToken) {
        // Has no session guard; the accessToken argument is passed through as given.
        String deviceId = DeviceInfo.getDeviceId(context);
        String serviceID = LoginSession.getInstance().getServiceId();
        String appID = DeviceInfo.isTablet(context) ? "3" : "1";
        return apiClient.loginWithBid(deviceId, serviceID, appID, accessToken);
    }

    /**
     * 第三方平台登录
     */
    public Observable<String> loginWithPlatform(int platform, String openID) {
        String serviceID = LoginSession.getInstance().getServiceId();
        // Also unguarded, so it can run while the session has no token or tag.
        return apiClient.sendSmsCode(platform, openID, serviceID);
    }

    /**
     * 绑定第三平台账号到恢复密码
     */
    public Observable<String> bindAccount(String token, String len) {
        Observable<String> result = null;
        if (TextUtils.isEmpty(LoginSession.getInstance().getAccessToken()) || TextUtils.isEmpty(LoginSession.getInstance().getTag())) {
            // 未登录时返回null
        } else {
            String serviceID = LoginSession.getInstance().getServiceId();
            String appVersion = DeviceInfo.getAppVersion();
            // appID is an int here, while the other calls pass it as a string.
            int appID = DeviceInfo.isTablet(context) ? 3 : 1;
            result = apiClient.verifyUmsCode(token, len, appID, appVersion, serviceID);
        }

        return result;
    }

    /**
     * 解绑第三平台账号到恢复密码
     */
    public Observable<String> unbindAccount(String token, String len) {
        Observable<String> result = null;
        if (TextUtils.isEmpty(LoginSession.getInstance().getAccessToken()) || TextUtils.isEmpty(LoginSession.getInstance().getTag())) {
            // 未登录时返回null
        } else {
            String serviceID = LoginSession.getInstance().getServiceId();
            result = apiClient.checkUmsCode(token, len, serviceID);
        }

        return result;
    }

    /**
     * 校验第三方平台是否绑定手机
     */
    public Observable<String> checkBindPhone() {
        Observable<String> result = null;
        if (TextUtils.isEmpty(LoginSession.getInstance().getAccessToken()) || TextUtils.isEmpty(LoginSession.getInstance().getTag())) {
            // 未登录时返回null
        } else {
            String serviceID = LoginSession.getInstance().getServiceId();
            result = apiClient.fetchServiceConfig(serviceID);
        }

        return result;
    }

    /**
     * 注销，清除Token等。
     */
    public void logout() {
        // Both setters also write the empty value to MMKV; clearing only the fields would not be
        // enough, because the getters reload a non-empty stored value whenever the field is empty.
        LoginSession.getInstance().setTag("");
        LoginSession.getInstance().setAccessToken("");
    }

    /**
     * 手机号与验证码登录
     */
    public Flowable<UserLoginEntity> loginWithPhone(String phone, String code) {
        // Returns a Flowable of parsed UserLoginEntity and, like the two methods below, has no
        // session check.
        return apiClient.loginBySms(phone, code);
    }

    public Flowable<FindBackUserInfoEntity> findBackUserInfo(String phone, String flag) {
        return apiClient.loginByPasswordInfo(phone, flag);
    }

    public Flowable<String> getImToken() {
        return apiClient.confirmLoginByPassword();
    }
}
