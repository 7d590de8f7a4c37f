/*
 * Declares the account and login operations in three forms. Flowable methods deliver results as a
 * stream, void methods report to a ResponseCallback, and RequestHandle methods call back and also
 * return a handle for the request. The login variants all take a Context and a String callback and
 * differ only in the extra argument: a LoginPolicy, one flag or two flags. AppRouter.getAccountApi
 * is the shown way to obtain an instance.
 */
package unnamed;

import android.content.Context;

import io.reactivex.Flowable;

import com.privetix.skeleton.modules.tools.jumpmethods.entity.BaseEntity;
import com.privetix.skeleton.modules.usercenter.login.entity.PrivetixUserEntity;
import com.privetix.skeleton.modules.usercenter.login.entity.ZoneBindPhoneEntity;
import com.privetix.skeleton.modules.usercenter.userstates.entity.FindBackUserInfoEntity;

public interface AccountApi {
    Flowable<String> getSessionToken();

    Flowable<FindBackUserInfoEntity> getFindBackInfo(String phoneOrEmail, String code);

    Flowable<ZoneBindPhoneEntity> getBindPhoneObservable();

    Flowable<String> getVerifyText(int type, String phoneOrEmail);

    Flowable<Boolean> isLoggedInObservable();

    Flowable<ResultBox<String>> getUserStatus(String account, String code);

    void bindPhone(Context context, String id, ResponseCallback<String> callback);

    void login(Context context, ResponseCallback<String> callback);

    /**
     * Has the same parameter list as loginAsync below, so callers choose between the two by name
     * only.
     */
    void loginWithPolicy(Context context, ResponseCallback<String> callback, LoginPolicy policy);

    void loginWithFlag(Context context, ResponseCallback<String> callback, boolean forceChange);

    void logout(Context context);

    void clearSession();

    /**
     * The booleans are positional (isRetry, then isFetchDataAsync), so argument order matters.
     */
    void loginWithFlags(Context context, ResponseCallback<String> callback, boolean isRetry, boolean isFetchDataAsync);

    void openBindDialog(Context context, String id);

    /**
     * Unlike bindPhone, results are split between a success callback and a failure callback.
     */
    void bindPhoneWithCallbacks(Context context, String content, ResponseCallback<String> onSuccess, ResponseCallback<String> onFail);

    void verifyAccount(Context context, String content, String channel, ResponseCallback<String> callback);

    /**
     * Takes only a success callback. isRetry and isFetchDataAsync are positional.
     */
    void verifyAccountWithFlags(Context context, String content, String channel, ResponseCallback<String> successCallback, boolean isRetry, boolean isFetchDataAsync);

    RequestHandle fetchUserEntity(ResponseCallback<PrivetixUserEntity> callback);

    void addLoginListener(ResponseCallback<String> listener);

    String getAccount();

    /**
     * The callback receives a raw BaseEntity, whereas requestSmsCode below types its payload as
     * String.
     */
    RequestHandle requestLogin(String cellphone, ResponseCallback<BaseEntity> callback);

    RequestHandle requestSmsCode(String phone, String code, ResponseCallback<BaseEntity<String>> callback);

    void setAccount(String uid);

    RequestHandle fetchBindPhone(ResponseCallback<ZoneBindPhoneEntity> callback);

    AuthOptions getAuthOptions(Context context);

    void loginAsync(Context context, ResponseCallback<String> callback, LoginPolicy policy);

    String getDeviceToken(Context context);

    /**
     * Takes account and password separately, unlike verifyAccount, which takes content and
     * channel.
     */
    void verifyAccountAsync(Context context, String account, String password, ResponseCallback<String> callback);

}
