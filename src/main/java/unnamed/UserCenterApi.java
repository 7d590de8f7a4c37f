package unnamed;

import android.content.Context;

import com.privetix.skeleton.modules.usercenter.login.entity.UserLoginEntity;
import com.privetix.skeleton.modules.usercenter.userstates.entity.FindBackUserInfoEntity;

public interface UserCenterApi {
    /**
     * 初始化
     */
    void init(Context context);

    void setHttpConfig(HttpConfig config);

    void setCallback(SimpleCallback<UserLoginEntity> callback);

    void setSandbox(boolean sandbox);

    /**
     * 获取设备标识
     */
    String getDeviceMark();

    /**
     * 获取IM token
     */
    RxStream<String> getImToken();

    /**
     * 获取绑定信息
     */
    RxRequest<String> getBindPhoneInfo();

    // ============ 登录相关 ============

    /**
     * 自动注册
     */
    RxRequest<String> autoRegister();

    /**
     * 基于Token登录
     */
    RxStream<UserLoginEntity> loginWithToken();

    /**
     * 使用手机和验证码登录
     */
    RxRequest<String> loginWithPhone(String phone, String verifyCode);

    /**
     * 使用账号密码登录
     */
    RxStream<UserLoginEntity> loginWithAccount(String account, String password);

    /**
     * 第三方平台登录
     */
    RxRequest<String> loginWithType(int loginType, String openId);

    /**
     * 重新登录
     */
    RxRequest<String> regainAccount(String accessToken);

    /**
     * 发送短信验证码
     */
    RxStream<String> sendCode(String phone, String type);

    // ============ 密码相关 ============
    /**
     * 通过手机号找回用户信息
     * @param phone 手机号
     * @param flag 接口加密标识
     */
    RxStream<FindBackUserInfoEntity> findBackUserInfo(String phone, String flag);

    /**
     * 确认登录
     * @param tag 标识
     */
    RxRequest<String> confirmLogin(String tag);

    // ============ 登出 ============

    /**
     * 登出
     */
    void logout();

    // ============ 账号绑定 ============

    /**
     * 绑定账号
     */
    RxRequest<String> bindAccount(String bid, int bindType);

    /**
     * 发送验证码
     */
    RxRequest<String> sendUms();

    /**
     * 绑定手机号
     */
    RxRequest<String> bindPhone(String verifyCode, int bindType);

    /**
     * 解绑手机号
     */
    RxRequest<String> unbindAccount(String verifyCode);

    /**
     * 检查绑定状态
     */
    RxRequest<String> checkBindPhone();

}
