/*
 * Wraps a DeviceAccount and the LoginSession singleton behind one eagerly built instance, and
 * passes each login, binding and lookup request straight through to DeviceAccount. init must run
 * first, because it creates the DeviceAccount that the request methods call. Some methods turn the
 * Observable they get back into a Flowable with BUFFER backpressure. loginWithSession goes one
 * step further and parses the answer into a UserLoginEntity.
 */
package unnamed;

import android.content.Context;

import com.privetix.skeleton.modules.usercenter.login.entity.UserLoginEntity;
import com.privetix.skeleton.modules.usercenter.userstates.entity.FindBackUserInfoEntity;

import io.reactivex.BackpressureStrategy;
import io.reactivex.Flowable;
import io.reactivex.Observable;

/**
 * The account layer's client of the device-account service: the login engine's requests, made
 * through DeviceAccount and kept in LoginSession.
 */
public class AccountRepository {
    /**
     * Built when the class loads and holds no DeviceAccount until init runs, so callers share this
     * one object.
     */
    private static final AccountRepository instance = new AccountRepository();

    /**
     * Null until init runs; a method that calls it before then throws NullPointerException.
     */
    private DeviceAccount deviceAccount;
    private AccountManager userStore;
    private ApiUrls2 apiUrls;

    public static AccountRepository getInstance() {
        return instance;
    }

    /**
     * Reads the application context from AppComponents, so AppComponents.init must already have
     * run. The session is set up before the DeviceAccount is built, and only appId, apiKey and the
     * app version reach it. Calling init again replaces the DeviceAccount with a fresh one.
     */
    public void init(String deviceId, String serviceId, String authKey, String apiKey, String appId) {
        Context context = AppComponents.getInstance().getContext();
        LoginSession.getInstance().init(context, appId, apiKey, DeviceInfo.getAppVersion());
        deviceAccount = new DeviceAccount(context);
    }

    public void setUserStore(AccountManager userStore) {
        this.userStore = userStore;
    }

    public void setApiUrls(ApiUrls2 apiUrls) {
        this.apiUrls = apiUrls;
    }

    /** Forgets the device account's tokens, so the next login starts afresh. */
    public void reset() {
        deviceAccount.logout();
    }

    /**
     * BUFFER keeps every emitted item until the subscriber requests it, with no bound on how many
     * it holds.
     */
    public Flowable<String> autoLogin() {
        return deviceAccount.autoLogin().toFlowable(BackpressureStrategy.BUFFER);
    }

    public Flowable<UserLoginEntity> loginWithCode(String phone, String code) {
        return deviceAccount.loginWithPhone(phone, code);
    }

    public Flowable<FindBackUserInfoEntity> findBackAccount(String account, String password) {
        return deviceAccount.findBackUserInfo(account, password);
    }

    public Observable<String> loginBySms(String bid) {
        return deviceAccount.regainAccount(bid);
    }

    public Observable<String> bindPhone(String ticket) {
        return deviceAccount.switchAccount(ticket);
    }

    public Observable<String> getFindBackInfo(String phoneOrEmail, String code) {
        return deviceAccount.unbindAccount(phoneOrEmail, code);
    }

    public Observable<String> getUserStatus(String account, String code) {
        return deviceAccount.bindAccount(account, code);
    }

    public Observable<String> getVerifyText(int type, String phoneOrEmail) {
        return deviceAccount.loginWithPlatform(type, phoneOrEmail);
    }

    /**
     * Read from LoginSession rather than DeviceAccount, so this does not depend on the
     * DeviceAccount field.
     */
    public String getAccount() {
        return LoginSession.getInstance().getAccount();
    }

    public Observable<String> getBindPhoneInfo() {
        return deviceAccount.checkBindPhone();
    }

    public Observable<String> requestLogin(String token) {
        return deviceAccount.confirmLogin(token);
    }

    public Observable<String> requestSmsCode(String phone, String code) {
        return deviceAccount.verifyCode(phone, code);
    }

    public Observable<String> getUserEntity() {
        return deviceAccount.getBindInfo();
    }

    /**
     * The callback form of the same automatic login that autoLogin and loginWithStoredCredentials
     * return as streams.
     */
    public void refreshToken(ResponseCallback<UserLoginEntity> callback) {
        deviceAccount.autoLoginWithCallback(callback);
    }

    public Observable<String> loginWithStoredCredentials() {
        // The same call as autoLogin, left as an Observable with no backpressure conversion.
        return deviceAccount.autoLogin();
    }

    public Flowable<UserLoginEntity> loginWithSession() {
        // Each JSON string that autoLogin emits is parsed by JsonUtil into a UserLoginEntity on
        // the same stream.
        return autoLogin().map(response -> JsonUtil.parse(response, UserLoginEntity.class));
    }

    public Observable<String> getSessionToken() {
        return deviceAccount.getImToken().toObservable();
    }

    public Flowable<String> loginWithPassword(String account, String password) {
        // Converted like autoLogin: BUFFER holds answers until the subscriber asks for them.
        return deviceAccount.loginWithCredentials(account, password).toFlowable(BackpressureStrategy.BUFFER);
    }
}
