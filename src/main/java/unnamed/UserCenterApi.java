/*
 * Declares the user-center operations an implementation must provide. These are setup (init, HTTP
 * config, callback, sandbox flag), device mark and IM token lookup, several login routes, SMS code
 * sending, user-info recovery, login confirmation, logout, and account or phone binding. Most
 * stream-returning calls give an RxJava Observable of a raw string. Token login, account login,
 * code sending, recovery and the IM token return Flowables instead, three of them carrying parsed
 * entities.
 */
package unnamed;

import android.content.Context;

import com.privetix.skeleton.modules.usercenter.login.entity.UserLoginEntity;
import com.privetix.skeleton.modules.usercenter.userstates.entity.FindBackUserInfoEntity;

import io.reactivex.Flowable;
import io.reactivex.Observable;

public interface UserCenterApi {
    /**
     * 初始化
     */
    void init(Context context);

    /**
     * Lets a caller supply its own HTTP configuration, much as DeviceAccount's second constructor
     * does through HttpClientManager.initWithConfig.
     */
    void setHttpConfig(HttpConfig config);

    /**
     * Takes a SimpleCallback, whose onSuccess and onCancel default to doing nothing.
     */
    void setCallback(SimpleCallback<UserLoginEntity> callback);

    void setSandbox(boolean sandbox);

    /**
     * 获取设备标识
     */
    String getDeviceMark();

    /**
     * 获取IM token
     */
    Flowable<String> getImToken();

    /**
     * 获取绑定信息
     */
    Observable<String> getBindPhoneInfo();

    // ============ 登录相关 ============

    /**
     * 自动注册
     */
    Observable<String> autoRegister();

    /**
     * 基于Token登录
     */
    Flowable<UserLoginEntity> loginWithToken();

    /**
     * 使用手机和验证码登录
     */
    Observable<String> loginWithPhone(String phone, String verifyCode);

    /**
     * 使用账号密码登录
     */
    Flowable<UserLoginEntity> loginWithAccount(String account, String password);

    /**
     * 第三方平台登录
     */
    Observable<String> loginWithType(int loginType, String openId);

    /**
     * 重新登录
     */
    Observable<String> regainAccount(String accessToken);

    /**
     * 发送短信验证码
     */
    Flowable<String> sendCode(String phone, String type);

    // ============ 密码相关 ============
    /**
     * 通过手机号找回用户信息
     * @param phone 手机号
     * @param flag 接口加密标识
     */
    Flowable<FindBackUserInfoEntity> findBackUserInfo(String phone, String flag);

    /**
     * 确认登录
     * @param tag 标识
     */
    Observable<String> confirmLogin(String tag);

    // ============ 登出 ============

    /**
     * 登出
     */
    void logout();

    // ============ 账号绑定 ============

    /**
     * 绑定账号
     */
    Observable<String> bindAccount(String bid, int bindType);

    /**
     * 发送验证码
     */
    Observable<String> sendUms();

    /**
     * 绑定手机号
     */
    Observable<String> bindPhone(String verifyCode, int bindType);

    /**
     * 解绑手机号
     */
    Observable<String> unbindAccount(String verifyCode);

    /**
     * 检查绑定状态
     */
    Observable<String> checkBindPhone();

}
