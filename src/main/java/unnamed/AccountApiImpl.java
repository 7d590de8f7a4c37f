/*
 * Implements account login, logout and phone binding for the app as a process-wide singleton over
 * AccountRepository. Each login entry point builds a Flowable of UserLoginEntity and hands it to
 * handleLoginResult, which chains fetchHunterInfo to load and save the user profile, then ends on
 * the main thread in onLoginSuccess or handleLoginError. Three volatile flags are shared across
 * calls: two reject a new login or token request while one runs, and one records that the
 * stored-credentials fallback is active so a second error code 6002 ends there. Success opens the
 * long connection, updates headers, cookies and IM, and posts LoginInfo events; logout tears those
 * down and clears local data.
 */
package unnamed;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;

import com.privetix.skeleton.modules.dynamic.entity.BaseHunterInfoEntity;
import com.privetix.skeleton.modules.dynamic.entity.BaseUserInfo;
import com.privetix.skeleton.modules.dynamic.entity.HunterEntity;
import com.privetix.skeleton.modules.medialibrary.entity.PortraitsEntity;
import com.privetix.skeleton.modules.tools.jumpmethods.entity.BaseEntity;
import com.privetix.skeleton.modules.usercenter.login.entity.PrivetixUserEntity;
import com.privetix.skeleton.modules.usercenter.login.entity.UserDataEntity;
import com.privetix.skeleton.modules.usercenter.login.entity.UserLoginEntity;
import com.privetix.skeleton.modules.usercenter.login.entity.ZoneBindPhoneEntity;
import com.privetix.skeleton.modules.usercenter.userstates.entity.FindBackUserInfoEntity;
import com.privetix.usercenter.login.utils.SecurityConstantHelper;
import com.privetix.usercenter.mine.show.activity.account.AbsSmsActivity;
import com.privetix.usercenter.mine.show.entity.UserAccountInfo;
import com.privetix.usercenter.userstates.entity.RetryResponseEntity;
import com.privetix.usercenter.userstates.show.KickOutDialogActivity;
import com.umeng.analytics.MobclickAgent;

import com.google.gson.reflect.TypeToken;

import io.reactivex.BackpressureStrategy;
import io.reactivex.Flowable;
import io.reactivex.Observable;

import org.reactivestreams.Publisher;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.concurrent.TimeUnit;

public class AccountApiImpl implements AccountApi {

    /**
     * Dialog handles saved by the dialog callbacks in loginWithPolicy and loginAsync, so that a
     * later successful retry in LoginClickListener can cancel them and set them back to null.
     */
    public AuthOptions loadingDialog, retryDialog;

    /**
     * Holder idiom: the JVM creates the instance the first time getInstance reads the holder's
     * field, and class initialisation makes that creation thread-safe without locking.
     */
    private static class SingletonHolder { private static AccountApiImpl instance = new AccountApiImpl(); }

    public static AccountApiImpl getInstance() { return SingletonHolder.instance; }

    private AccountApiImpl() {}

    private volatile boolean loginInProgress = false;  // guards loginWithFlags()/bindPhoneWithCallbacks()
    private volatile boolean tokenRequestInProgress = false;  // guards addLoginListener()
    private volatile boolean storedCredentialsLogin = false;  // a 6002 in loginWithStoredCredentials() ends there
    private final String logTag = getClass().getSimpleName();
    private static final int ACCOUNT_KICKED_CODE = 40001;

    /**
     * Clears both in-progress guards, so a login or token request left hanging can be started
     * again, then re-initialises the repository with the device id, auth and API keys and the
     * build channel as a string. It also installs the user store and URL set.
     */
    @Override
    public void clearSession() {
        loginInProgress = false;
        tokenRequestInProgress = false;
        AppComponents app = AppComponents.getInstance();
        String authKey = SecurityConstantHelper.getAuthKey();
        String apiKey = AppInfo.getApiKey();
        String appId = "" + BuildConfigFlags.INSTANCE.getChannel();

        AccountRepository.getInstance().init(app.getDeviceId(), "", authKey, apiKey, appId);
        AccountRepository.getInstance().setUserStore(app.getUserStore());

        AccountRepository.getInstance().setApiUrls(new ApiUrls2());
    }

    @Override
    public synchronized void logout(Context context) {
        clearUserSession();
        clearLocalData(context);
        AccountRepository.getInstance().reset();
    }

    @Override
    public synchronized void login(Context context, ResponseCallback<String> callback) {
        loginWithFlag(context, callback, true);
    }

    @Override
    public synchronized void loginWithFlag(Context context, ResponseCallback<String> callback, boolean isRetry) {
        loginWithFlags(context, callback, isRetry, false);
    }

    @SuppressLint("CheckResult")
    @Override
    public synchronized void loginWithFlags(Context context, ResponseCallback<String> callback, boolean isRetry, boolean isFetchDataAsync) {
        // Second and later calls return silently while a login or phone binding runs, and they
        // never call their callback. The flag is cleared only in onLoginSuccess, handleLoginError
        // or clearSession.
        if (loginInProgress) {
            return;
        }

        loginInProgress = true;
        // The automatic login gets retryOnError, and handleLoginResult is told to keep the user
        // session, so fetchHunterInfo does not clear it even when the user id changes.
        Flowable<UserLoginEntity> loginObservable = AccountRepository.getInstance()
                .autoLogin().map(s -> JsonUtil.parse(s, UserLoginEntity.class)).retryWhen(this::retryOnError);

        handleLoginResult(loginObservable, context, callback, null, isRetry, isFetchDataAsync, true);
    }

    @Override
    public void verifyAccount(Context context, String currentAccount, String password, ResponseCallback<String> callback) {
        // Code login, with no retry and keepUserSession false: if the returned user id differs
        // from the current one, the old session is cleared before the new data is saved. Once the
        // login stream completes, the SMS check is marked as passed.
        handleLoginResult(AccountRepository.getInstance().loginWithCode(currentAccount, password)
                .doOnComplete(() -> AppComponents.getInstance().getPreferences().put("USER_iS_PASS_SMS_LOGIN_CHECK", Boolean.valueOf(true))),
                context, callback, null, false, false, false);
    }

    @SuppressLint("CheckResult")
    @Override
    public void verifyAccountAsync(Context context, String account, String password, ResponseCallback<String> callback) {
        // Looks up the account, stores its first user data entry in the session if there is one,
        // and then runs loginWithSession. Any error from the lookup reaches the callback as code
        // 404 with the error message, and no login is attempted.
        AccountRepository.getInstance().findBackAccount(account, password).observeOn(ThreadRunner.mainThread()).subscribe(userEntity -> {
            if (null != userEntity && null != userEntity.getUserData() && 0 < userEntity.getUserData().size()) {
                if (null != userEntity.getUserData().get(0)) {
                    AppComponents.getInstance().getUserSession().setUserInfo(userEntity.getUserData().get(0));
                }
            }
            // The comparison runs after setUserInfo, so it reads the session as just updated. A
            // mismatch sets the flag that asks the mine page to refresh.
            if (!TextUtils.equals(AppComponents.getInstance().getUserSession().getAccount(), account)) {
                AppComponents.getInstance().getPreferences().put("zone_mine_page_refresh_key", Boolean.valueOf(true));
            }
            loginWithSession(context, callback);
        }, error -> {
            callback.onFailure(404, error.getMessage());
        });
    }


    @Override
    public void bindPhone(Context context, String phoneNo, ResponseCallback<String> callback) {
        // The SMS login Observable is turned into a Flowable with a BUFFER strategy to match
        // handleLoginResult. It has no retry and keepUserSession is false.
        handleLoginResult(AccountRepository.getInstance().loginBySms(phoneNo).toFlowable(BackpressureStrategy.BUFFER)
                .map(s -> JsonUtil.parse(s, UserLoginEntity.class))
                .doOnComplete(() -> AppComponents.getInstance().getPreferences().put("USER_iS_PASS_SMS_LOGIN_CHECK", Boolean.valueOf(true))),
                context, callback, null, false, false, false);
    }

    @Override
    public void bindPhoneWithCallbacks(Context context, String code, ResponseCallback<String> bindSuccessCallback, ResponseCallback<String> failureCallback) {
        // Shares the loginInProgress guard with loginWithFlags, so a binding and a login cannot
        // run at the same time.
        if (loginInProgress) {
            return;
        }

        loginInProgress = true;
        Flowable<UserLoginEntity> bindPhoneObservable = AccountRepository.getInstance()
                .bindPhone(code).toFlowable(BackpressureStrategy.BUFFER).map(s -> JsonUtil.parse(s, UserLoginEntity.class));

        // isRetry true means a final failure is also counted and posted as a failed LoginInfo.
        // failureCallback receives both success and failure from handleLoginResult.
        handleLoginResult(bindPhoneObservable, context, bindSuccessCallback, failureCallback, true, false, false);
    }


    @Override
    public Flowable<FindBackUserInfoEntity> getFindBackInfo(String phoneOrEmail, String code) {
        // The next three methods adapt repository Observables to Flowables with a BUFFER strategy
        // and parse the JSON string. They add no retry, so errors pass straight to the subscriber.
        return AccountRepository.getInstance().getFindBackInfo(phoneOrEmail, code)
                .toFlowable(BackpressureStrategy.BUFFER)
                .map(s -> JsonUtil.parse(s, FindBackUserInfoEntity.class));
    }


    @Override
    public Flowable<ResultBox<String>> getUserStatus(String account, String code) {
        // parseResult wraps the payload in a ResultBox, unlike the plain parse used by its
        // neighbours.
        return AccountRepository.getInstance().getUserStatus(account, code)
                .toFlowable(BackpressureStrategy.BUFFER)
                .map(s -> JsonUtil.parseResult(s, String.class));
    }

    @Override
    public Flowable<String> getVerifyText(int type, String phoneOrEmail) {
        return AccountRepository.getInstance().getVerifyText(type, phoneOrEmail)
                .toFlowable(BackpressureStrategy.BUFFER)
                .map(s -> JsonUtil.parse(s, String.class));
    }

    @Override
    public String getAccount() {
        return AccountRepository.getInstance().getAccount();
    }

    @Override
    public Flowable<ZoneBindPhoneEntity> getBindPhoneObservable() {
        return AccountRepository.getInstance().getBindPhoneInfo()
                .toFlowable(BackpressureStrategy.BUFFER)
                .map(s -> JsonUtil.parse(s, ZoneBindPhoneEntity.class));
    }

    @Override
    public RequestHandle fetchBindPhone(ResponseCallback<ZoneBindPhoneEntity> callback) {
        // The wrapper is both the subscriber and the handle returned to the caller. Nothing here
        // changes threads, so callbacks arrive on whatever thread the repository emits on.
        CallbackWrapper<ZoneBindPhoneEntity> wrapper = new CallbackWrapper<>(callback);
        AccountRepository.getInstance().getBindPhoneInfo()
                .map(s -> JsonUtil.parse(s, ZoneBindPhoneEntity.class))
                .subscribe(wrapper);
        return wrapper;
    }

    @Override
    public RequestHandle requestLogin(String uid, ResponseCallback<BaseEntity> callback) {
        Observable<String> observable = AccountRepository.getInstance().requestLogin(uid);
        CallbackWrapper<BaseEntity> wrapper = new CallbackWrapper<>(callback);
        observable.map(s -> {
            // An anonymous TypeToken subclass keeps the generic type for the JSON parser, because
            // a class literal cannot express a type such as BaseEntity<String>.
            return AppComponents.getInstance().getJsonParser().fromJson(s, new TypeToken<BaseEntity>() {});
        }).subscribe(wrapper);
        return wrapper;
    }

    @Override
    public RequestHandle requestSmsCode(String phone, String code, ResponseCallback<BaseEntity<String>> callback) {
        Observable<String> observable = AccountRepository.getInstance().requestSmsCode(phone, code);
        CallbackWrapper<BaseEntity<String>> wrapper = new CallbackWrapper<>(callback);
        observable.map(s -> AppComponents.getInstance().getJsonParser().fromJson(s, new TypeToken<BaseEntity<String>>() {}))
                .subscribe(wrapper);
        return wrapper;
    }

    @Override
    public RequestHandle fetchUserEntity(ResponseCallback<PrivetixUserEntity> callback) {
        Observable<String> observable = AccountRepository.getInstance().getUserEntity();
        CallbackWrapper<PrivetixUserEntity> wrapper = new CallbackWrapper<>(callback);
        observable.map(s -> JsonUtil.parse(s, PrivetixUserEntity.class)).subscribe(wrapper);
        return wrapper;
    }

    @Override
    public void openBindDialog(Context context, String content) {
        // Skipped when an SMS activity is already in front, so the kick-out dialog does not open
        // on top of that screen.
        if (AppComponents.getInstance().getActivityStack().getCurrentActivity() instanceof AbsSmsActivity) {
            return;
        }

        // Before the dialog is shown, local state is reset: the SDK manager is reset, the session
        // is marked logged out, and the user and cache tables are cleared.
        AppComponents.getInstance().getSdkModule().getSdkManager().reset();
        AppComponents.getInstance().getUserSession().setLoggedOut(true);

        AppComponents.getInstance().getDataModule().getDatabase().clearUserTables();
        AppComponents.getInstance().getDataModule().getDatabase().clearCacheTables();

        Intent dialogIntent = new Intent(context, KickOutDialogActivity.class);
        dialogIntent.putExtra("content", content);
        // Android requires FLAG_ACTIVITY_NEW_TASK when startActivity is called from a Context that
        // is not an Activity, such as the application context.
        dialogIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(dialogIntent);
    }

    @Override
    public void loginWithPolicy(final Context context, final ResponseCallback<String> callback, final LoginPolicy policy) {
        // Resets the SDK manager, then shows a dialog that cannot be cancelled and has a progress
        // bar and a button. Its retry button runs a fresh login through LoginClickListener with
        // this callback.
        AppComponents.getInstance().getSdkModule().getSdkManager().reset();

        AuthOptionsBuilder builder = new AuthOptionsBuilder()
                .setCancelable(false)
                .setContent("")
                .setShowContent(true)
                .setButtonText("")
                .setShowButton(true)
                .setShowProgress(true);

        // The caller's policy is wrapped: the wrapper first wires the retry listener and saves the
        // handle in loadingDialog, then forwards both events to the policy. A null policy is
        // allowed.
        AppComponents.getInstance().getDialogManager().showDialog(context, builder, new LoginPolicy() {
            @Override
            public void onLoginStart(AuthOptions authOptions) {
                authOptions.setOnRetryClickListener(new LoginClickListener(context, callback));
                loadingDialog = authOptions;
                if (null != policy) {
                    policy.onLoginStart(authOptions);
                }
            }

            @Override
            public void onLoginEnd(AuthOptions authOptions) {
                if (null != policy) {
                    policy.onLoginEnd(authOptions);
                }
            }
        });
    }

    @Override
    public void loginAsync(Context context, ResponseCallback<String> callback, LoginPolicy policy) {
        // Same as loginWithPolicy but without the SDK reset. It shows a timeout message and saves
        // the handle in retryDialog instead of loadingDialog.
        AuthOptionsBuilder builder = new AuthOptionsBuilder()
                .setCancelable(false)
                .setContent("连接超时，请重试")
                .setShowContent(true)
                .setButtonText("")
                .setShowButton(true)
                .setShowProgress(true);

        AppComponents.getInstance().getDialogManager().showDialog(context, builder, new LoginPolicy() {
            @Override
            public void onLoginStart(AuthOptions authOptions) {
                authOptions.setOnRetryClickListener(new LoginClickListener(context, callback));
                retryDialog = authOptions;
                if (null != policy) {
                    policy.onLoginStart(authOptions);
                }
            }

            @Override
            public void onLoginEnd(AuthOptions authOptions) {
                if (null != policy) {
                    policy.onLoginEnd(authOptions);
                }
            }
        });
    }

    @Override
    public AuthOptions getAuthOptions(Context context) {
        // The dialog is built with its button hidden, and its retry listener closes it and opens
        // the network settings.
        AuthOptionsBuilder builder = new AuthOptionsBuilder()
                .setCancelable(false)
                .setContent("")
                .setShowContent(true)
                .setButtonText("")
                .setShowButton(false)
                .setShowProgress(true);

        AuthOptions options = AppComponents.getInstance().getDialogManager().createDialog(context, builder);
        options.setOnRetryClickListener(view -> {
            options.close();
            NetworkTypeProvider.openSettings(view.getContext());
        });
        return options;
    }

    @Override
    public String getDeviceToken(Context context) {
        return DeviceInfo.getDeviceToken(context);
    }

    @Override
    public synchronized void addLoginListener(ResponseCallback<String> callback) {
        // The token-refresh guard is separate from the login guard, so a token refresh can run
        // during a login. A duplicate call returns without ever calling its callback.
        if (tokenRequestInProgress) {
            return;
        }
        tokenRequestInProgress = true;
        AccountRepository.getInstance().refreshToken(new SimpleCallback() {
            @Override
            public void onSuccess(Object obj) {
                onTokenLoaded((UserLoginEntity) obj);
            }

            public void onTokenLoaded(UserLoginEntity entity) {
                // The guard is cleared before the result is checked, so a callback that starts a
                // new request is not rejected.
                tokenRequestInProgress = false;
                // Only a non-empty itk counts as success: it is saved, the session is marked
                // logged in, and a LoginInfo of type 8 is posted. An empty or null result is
                // reported as code -100000 both to the callback and in the failure event.
                if (null != entity && !TextUtils.isEmpty(entity.itk)) {
                    AppComponents.getInstance().getUserSession().setItk(entity.itk);

                    AppComponents.getInstance().getUserSession().setLoggedOut(false);
                    LoginInfo info = new LoginInfo("", LoginInfo.STATUS_SUCCESS, "", "", 8);
                    EventPoster.post(info);
                    callback.onSuccess(entity.itk);
                } else {
                    callback.onFailure(-100000, "");
                    LoginInfo info = new LoginInfo("", LoginInfo.STATUS_FAIL, "", "", 8);
                    info.setErrorCode(-100000);
                    EventPoster.post(info);
                }
            }

            @Override
            public void onFailure(int code, String msg) {
                tokenRequestInProgress = false;
                // For ACCOUNT_KICKED_CODE, notices stop, the session is marked logged out, an
                // Option event carries the message, and IM is told of the kick-out. Any other code
                // posts a failed LoginInfo instead. The callback receives the failure in both
                // cases.
                if (code == ACCOUNT_KICKED_CODE) {
                    AppComponents.getInstance().getNoticeManager().stop();
                    AppComponents.getInstance().getUserSession().setLoggedOut(true);
                    EventPoster.post(new Option(msg, 0));
                    AppComponents.getInstance().getImModule().getImManager().onKickedOut();
                } else {
                    LoginInfo info = new LoginInfo("", LoginInfo.STATUS_FAIL, "", "", 8);
                    info.setErrorCode(code);
                    EventPoster.post(info);
                }
                callback.onFailure(code, msg);
            }
        });
    }

    @SuppressLint("CheckResult")
    private synchronized void loginWithStoredCredentials(Context context, ResponseCallback<String> callback, boolean isRetry) {
        // clear user
        AppComponents.getInstance().getUserStore().clear();
        // Set before the request so handleLoginError knows this attempt is the fallback. An error
        // code 6002 from it is then reported instead of starting another fallback.
        storedCredentialsLogin = true;

        // The user store is cleared beforehand, so the saved-credential login starts with no
        // cached user. It uses the same retry rule and keeps the user session.
        Flowable<UserLoginEntity> loginObservable = AccountRepository.getInstance().loginWithStoredCredentials()
                .toFlowable(BackpressureStrategy.BUFFER)
                .map(s -> JsonUtil.parse(s, UserLoginEntity.class))
                .retryWhen(this::retryOnError);
        handleLoginResult(loginObservable, context, callback, null, isRetry, false, true);
    }

    @SuppressLint("CheckResult")
    private void loginWithSession(Context context, ResponseCallback<String> callback) {
        // Uses no retryOnError, passes isRetry true so a final failure is counted, and
        // keepUserSession false so a different user id clears the old session.
        Flowable<UserLoginEntity> loginObservable = AccountRepository.getInstance().loginWithSession();
        handleLoginResult(loginObservable, context, callback, null, true, false, false);
    }

    private void clearUserSession() {
        // Tears down per-user runtime state: new-hunter preferences, long-connection messages and
        // sessions, IM login, the message centre and notices. Stored login data and cookies are
        // left for clearLocalData.
        resetNewHunterFlags();

        LongConnectionManager manager = AppComponents.getInstance().getConnectionModule().getConnectionManager();
        manager.clearMessages();
        manager.clearSessions();
        AppComponents.getInstance().getImModule().getImManager().logout();
        AppComponents.getInstance().getMessageCenter().clear();
        AppComponents.getInstance().getNoticeManager().stop();
    }

    // Retries up to three times, three seconds apart; codes 110110 and 6002 fail at once.
    private Publisher<?> retryOnError(Flowable<Throwable> observable) {
        // zipWith pairs each error with attempt numbers 1 to 3. Traced: the first and second
        // failures each wait 3 seconds and then resubscribe, and the third becomes an ApiError
        // that keeps its code and message. Codes 110110 and 6002 are thrown again at once with
        // their code, which ends the retries without waiting.
        return observable.zipWith(Flowable.range(1,  3), (error, attempt) -> {
            if (error instanceof ApiError) {
                int errorCode = ((ApiError) error).getCode();
                if (errorCode == 110110 || errorCode == 6002) {
                    throw new ApiError(error.getMessage(), "", errorCode);
                }
            }
            RetryResponseEntity response = new RetryResponseEntity();
            // Copies the code and message here because the original Throwable is gone once flatMap
            // builds the final error from this entity.
            response.code = JsonUtil.getErrorCode(error);
            response.message = error.getMessage();
            response.retryTime = attempt;
            return response;
        }).flatMap(entity -> {
            if (entity.retryTime >= 3) {
                return Flowable.error(new ApiError(entity.message, "", entity.code));
            }
            Logger.debug("" + entity.retryTime);
            return Flowable.timer(3L, TimeUnit.SECONDS);
        });
    }

    @SuppressLint("CheckResult")
    private synchronized void handleLoginResult(Flowable<UserLoginEntity> loginObservable, Context context, ResponseCallback<String> callback,
                                                ResponseCallback<String> failureCallback, boolean isRetry, boolean isFetchDataAsync, boolean keepUserSession) {

        // Pipeline: login result, then fetchHunterInfo loads and saves the profile, then results
        // are delivered on the main thread. Any error from the login, the profile request or the
        // save methods arrives in the single error branch.
        loginObservable.doOnNext(userEntity -> Logger.info("lieyou_login", "登录sucess，获取Tocken成功"))
            .flatMap(token -> fetchHunterInfo(token, keepUserSession)).doOnNext(hunterEntity -> Logger.info("lieyou_login", "登录sucess，获取用户基本信息成功")).observeOn(ThreadRunner.mainThread()).subscribe(hunterEntity -> {
                onLoginSuccess(context, true, callback, failureCallback);
            }, throwable -> {
                throwable.printStackTrace();
                handleLoginError(context, callback, failureCallback, isRetry, isFetchDataAsync, throwable);
            });
    }

    /**
     * The three doOnNext steps run in order for each profile. First the access token and account
     * list are saved, then the old session is cleared if needed, then the new login and profile
     * data are saved. Clearing before saving means the new data is not wiped.
     */
    public Flowable<BaseHunterInfoEntity> fetchHunterInfo(UserLoginEntity token, boolean keepUserSession) {
        return AppComponents.getInstance().getDataModule().getHunterService()
                .getHunterInfo(token.getBid())
                .doOnNext(hunterInfoEntity -> {
                    if (null != token.accessTokenData) {
                        LoginSession.getInstance().setAccessToken(token.accessTokenData.accessToken);
                        saveUserPortraits(token);
                    }
                })
                .doOnNext(hunterInfoEntity -> {
                    // The session is kept if the caller asked for that or if the returned user id
                    // equals the current one. Otherwise, for example when a different user logs in
                    // with a code, clearUserSession runs first.
                    if (keepUserSession || TextUtils.equals(hunterInfoEntity.user.bid, AppComponents.getInstance().getAccountManager().getBid())) {
                        // do not clear user session
                    } else {
                        clearUserSession();
                    }
                })
                .doOnNext(entity -> {
                    saveLoginData(token);
                    saveHunterInfo(entity);
                });
    }

    /**
     * Keeps a JSON list of known accounts with the most recent first. Example: the stored list is
     * [A, B, C] and B logs in, so the old B is removed and the new B is put in front, giving [B,
     * A, C]. A user id not yet in the list is simply put in front.
     */
    private void saveUserPortraits(UserLoginEntity token) {
        if (null != token.userData && !token.userData.isEmpty()) {
            UserDataEntity userData = token.userData.get(0);


            PortraitsEntity dataEntity = new PortraitsEntity();
            if (null != userData.portraits) {
                dataEntity.normal_40 = userData.portraits.normal_40;
                dataEntity.normal_80 = userData.portraits.normal_80;
                dataEntity.normal_140 = userData.portraits.normal_140;
                dataEntity.normal_500 = userData.portraits.normal_500;
            }

            String users = AppComponents.getInstance().getAccountPreferences().get("user_account_list", "");
            ArrayList<UserAccountInfo> infos = new ArrayList<>();
            if (!StringUtils.isEmpty(users)) {
                infos.addAll(AppComponents.getInstance().getJsonParser().fromJson(users, new TypeToken<ArrayList<UserAccountInfo>>() {}));
            }

            boolean isExisted = false;
            int index = -1;
            if (!infos.isEmpty()) {
                // The loop does not stop at a match, so index ends on the last entry with this
                // user id. Only that one entry is removed.
                for (int i = 0; i < infos.size(); ++i) {
                    if (infos.get(i).getBid().equals(userData.bid)) {
                        isExisted = true;
                        index = i;
                    }
                }
            }
            if (isExisted) {
                infos.remove(index);
            }
            infos.add(0, new UserAccountInfo(userData.bid, token.accessTokenData.accessToken, userData.nickname, dataEntity));

            AppComponents.getInstance().getAccountPreferences().put("user_account_list", AppComponents.getInstance().getJsonParser().toJson(infos));
        }
    }

    private void onLoginSuccess(Context context, boolean isSucceed, ResponseCallback<String> callback,
                                ResponseCallback<String> failureCallback) {
        // Both guards are cleared and every dialog is dismissed before the follow-up work, so a
        // new login can start even if that work fails.
        loginInProgress = false;
        storedCredentialsLogin = false;
        AppComponents.getInstance().getDialogManager().dismissAll();

        if (null != context) {
            // The main callback is handed only to the long-connection connect call. When SMS
            // verification is still needed, no connection is opened and this method never calls
            // that callback.
            if (!needsSmsVerification()) {
                establishLongConnection(callback);
            }
            postLoginSetup(context, isSucceed);
            if (failureCallback != null) {
                failureCallback.onSuccess("");
            }
        }
    }

    private void postLoginSetup(Context context, boolean isSucceed) {
        // Headers are refreshed from the new login data first, so the requests that follow carry
        // the new session.
        ApiHeaders.update(AppComponents.getInstance().getAccountManager().getLoginData());
        // Cookie and IM setup sit in a try block, so an exception there is only printed and the
        // success LoginInfo event is still posted.
        try {
            CookieHelper.setCookies(context, ".lieyou.com", CookieProvider.getCookies());
            AppComponents.getInstance().getImModule().getImManager().login(context.getApplicationContext());
        } catch (Exception e) {
            e.printStackTrace();
        }
        LoginInfo info = new LoginInfo("token", LoginInfo.STATUS_SUCCESS, "", AppComponents.getInstance().getAccountManager().getBid(), 2);
        info.setSucceed(isSucceed);
        EventPoster.post(info);
    }

    private void handleLoginError(Context context, ResponseCallback<String> callback, ResponseCallback<String> failureCallback,
                                  boolean isRetry, boolean isFetchDataAsync, Throwable throwable) {
        // The login guard is cleared first, before a possible fallback. The stored-credentials
        // flag is read and then cleared, so each fallback attempt is seen only once.
        loginInProgress = false;
        int errorCode = JsonUtil.getErrorCode(throwable);
        boolean fromStoredCredentials = storedCredentialsLogin;
        storedCredentialsLogin = false;

        // Error code 110110 only posts a TextPair event with the message. Callbacks are not told
        // and dialogs are not dismissed.
        if (errorCode == 110110) {
            EventPoster.post(new TextPair(throwable.getMessage()));
        } else if (!isFetchDataAsync && (errorCode != 6002 || fromStoredCredentials)) {
            if (null != callback && null != context) {
                callback.onFailure(errorCode, throwable.getMessage());
            }
            if (null != failureCallback && null != context) {
                failureCallback.onFailure(errorCode, throwable.getMessage());
            }
            // Only retry-flagged attempts are counted in analytics and posted as a failed
            // LoginInfo of type 4.
            if (isRetry) {
                trackLoginCount(context, false, "");
                LoginInfo info = new LoginInfo("", LoginInfo.STATUS_FAIL, "", "", 4);
                EventPoster.post(info);
            }
            AppComponents.getInstance().getDialogManager().dismissAll();
        } else {
            loginWithStoredCredentials(context, callback, isRetry);
        }
    }

    private void establishLongConnection(ResponseCallback<String> callback) {
        LongConnectionManager manager = AppComponents.getInstance().getConnectionModule().getConnectionManager();
        Logger.debug("猎游账号登录成功，当前长连接状态 status = " + manager.getStatus());
        Logger.debug("猎游账号登录成功，触发建立长连接");
        // The callback is passed into connect. Only a true result starts notices and marks the SMS
        // check as passed. Errors are printed and not reported further.
        manager.connect(callback).subscribe(isSucceed -> {
            if (isSucceed) {
                AppComponents.getInstance().getNoticeManager().start();
                AppComponents.getInstance().getPreferences().put("USER_iS_PASS_SMS_LOGIN_CHECK", Boolean.valueOf(true));
            }
        }, Throwable::printStackTrace);
    }

    private void saveLoginData(UserLoginEntity entity) {
        // An exception thrown inside fetchHunterInfo's doOnNext ends the stream, so a login with
        // no user data arrives in handleLoginError as a failure.
        if (null == entity || null == entity.userData || entity.userData.isEmpty()) {
            throw new LoginException("缺少用户数据异常", "", -1);
        }
        LoginSession.getInstance().setAccessToken(entity.accessTokenData.accessToken);

        // The first entry becomes the primary user data. A second entry, if present, becomes the
        // secondary data; otherwise the secondary data is set to null, so data from an earlier
        // login does not remain.
        UserDataEntity userData = entity.userData.get(0);
        AppComponents.getInstance().getUserSession().setUserData(userData);
        AppComponents.getInstance().getAccountManager().setNewUser(entity.isNewUser);

        if (null != entity.showTab) {
            AppComponents.getInstance().getSettingPreferences().put("show_tab", AppComponents.getInstance().getJsonConverter().toJson(entity.showTab));
        }

      if (entity.userData.size() > 1) {
        AppComponents.getInstance().getUserSession().setSecondaryUserData(entity.userData.get(1));
      } else {
        AppComponents.getInstance().getUserSession().setSecondaryUserData(null);
      }

       // Zone state is refreshed only when the session still has no token or no user id after this
       // save.
       if (TextUtils.isEmpty(LoginSession.getInstance().getToken()) || TextUtils.isEmpty(LoginSession.getInstance().getUserId())) {
        AppComponents.getInstance().getDataModule().getHunterService().getZoneService().refreshZoneState();
       }
    }

    private void saveHunterInfo(BaseHunterInfoEntity baseHunterInfoEntity) {
        // A null profile or profile user fails the login in the same way as missing user data in
        // saveLoginData.
        if (baseHunterInfoEntity == null || baseHunterInfoEntity.user == null) {
            throw new LoginException("获取用户信息异常", "", -1);
        }

        UserSession session = AppComponents.getInstance().getUserSession();

        // The user info is replaced only when the user id is non-empty. The hunter is always
        // replaced or cleared, and the TextHolder event fires only when there is one. The
        // top-speed hunter is set only when present, so an older value stays otherwise.
        if (!TextUtils.isEmpty(baseHunterInfoEntity.user.bid)) {
            session.setUserInfo(baseHunterInfoEntity.user);
        }
        if (null != baseHunterInfoEntity.hunter) {
            session.setHunter(baseHunterInfoEntity.hunter);
            EventPoster.post(new TextHolder());
        } else {
            session.setHunter(null);
        }
        if (null != baseHunterInfoEntity.topSpeedHunter) {
            session.setTopSpeedHunter(baseHunterInfoEntity.topSpeedHunter);
        }
        session.setHunterInfo(baseHunterInfoEntity);
    }




    /**
     * True only when the SMS check is not yet marked as passed, the user's isBindMobile equals 1,
     * and the build is not a debug build. The code, SMS, password-login and long-connection paths
     * set the flag.
     */
    private boolean needsSmsVerification() {
        return !AppComponents.getInstance().getPreferences().get("USER_iS_PASS_SMS_LOGIN_CHECK", Boolean.valueOf(false)).booleanValue()
                && AppComponents.getInstance().getAccountManager().getUserInfo().isBindMobile == 1
                && !BuildConfigFlags.INSTANCE.isDebug();
    }

    public void trackLoginCount(Context context, boolean isSucceed, String code) {
        // On success, the event carries one map entry holding the code, or "0" when the code is
        // empty. On failure, a separate event is sent with no attributes.
        if (isSucceed) {
            HashMap<String, String> map = new HashMap<>(1);
            if (!TextUtils.isEmpty(code)) {
                map.put("", code);
            } else {
                map.put("", "0");
            }
            MobclickAgent.onEvent(context, "user_login_count", map);
        } else {
            MobclickAgent.onEvent(context, "user_login_fail_count");
        }
    }

    private String detectAccountType(String account) {
        if (TextUtils.isEmpty(account)) {
            return LoginInfo.TYPE_ACCOUNT_PWD;
        }

        if (StringUtils.isEmail(account)) {
            return LoginInfo.TYPE_EMAIL;
        }

        if (account.length() == 11) {
            return LoginInfo.TYPE_PHONE;
        }

        return "";
    }

    /**
     * Public and static so it can run without the instance. It resets the new-hunter dialog flags
     * to false, the comment and fan counters to 0, and the service key to -1.
     */
    public static void resetNewHunterFlags() {
        AppComponents.getInstance().getPreferences().put("new_hunter_dialog_mine_red_show", Boolean.valueOf(false));
        AppComponents.getInstance().getPreferences().put("new_hunter_dialog_mine_show", Boolean.valueOf(false));
        AppComponents.getInstance().getPreferences().put("NEW_HUNTER_DIALOG_SHOW", Boolean.valueOf(false));
        AppComponents.getInstance().getPreferences().put("zone_mine_page_new_comment_key", Integer.valueOf(0));
        AppComponents.getInstance().getPreferences().put("zone_mine_page_new_fans_key", Integer.valueOf(0));
        AppComponents.getInstance().getPreferences().put("zone_new_hunter_service_key", Integer.valueOf(-1));
    }

    /**
     * Removes stored user data, web cookies and the saved text draft. The runtime connections are
     * handled separately by clearUserSession.
     */
    private static void clearLocalData(Context context) {
        AppComponents.getInstance().getUserStore().clear();
        CookieHelper.clearCookies(context);
        AppComponents.getInstance().getPreferences().put("text_publish_draft_shareprefence", "");
    }

    @Override
    public Flowable<String> getSessionToken() {
        // Uses the same retry rule as login: up to two 3-second retries, except for codes 110110
        // and 6002.
        return AccountRepository.getInstance().getSessionToken().toFlowable(BackpressureStrategy.BUFFER).retryWhen(this::retryOnError);
    }

    @Override
    public Flowable<Boolean> isLoggedInObservable() {
        // True only when both the token and the user id are non-empty. It emits one value at once
        // and makes no network call.
        if (TextUtils.isEmpty(LoginSession.getInstance().getToken()) || TextUtils.isEmpty(LoginSession.getInstance().getUserId())) {
            return Flowable.just(Boolean.valueOf(false));
        }
        return Flowable.just(Boolean.valueOf(true));
    }

    @Override
    public void setAccount(String account) {
        // An empty or null account is ignored, so the stored account is never cleared through this
        // method.
        if (!TextUtils.isEmpty(account)) {
            LoginSession.getInstance().setAccount(account);
        }
    }

    @SuppressLint("CheckResult")
    @Override
    public void verifyAccountWithFlags(Context context, String account, String password, ResponseCallback<String> callback,
                                       boolean isRetry, boolean isFetchDataAsync) {
        // Password login with retries and keepUserSession true. The SMS check is marked as passed
        // when the login stream completes, and the caller chooses the retry and async flags.
        handleLoginResult(AccountRepository.getInstance().loginWithPassword(account, password).map(s -> JsonUtil.parse(s, UserLoginEntity.class))
                        .retryWhen(this::retryOnError)
                        .doOnComplete(() -> AppComponents.getInstance().getPreferences().put("USER_iS_PASS_SMS_LOGIN_CHECK", Boolean.valueOf(true))),
                context, callback, null, isRetry, isFetchDataAsync, true);
    }

    /**
     * An inner class, so it can reach the enclosing singleton's loginWithFlags and its dialog
     * fields. It holds the Context and callback given by the dialog that created it.
     */
    class LoginClickListener implements View.OnClickListener {

        private ResponseCallback<String> callback;
        private Context context;

        public LoginClickListener(Context context, ResponseCallback<String> callback) {
            super();
            this.context = context;
            this.callback = callback;
        }

        @Override
        public void onClick(View v) {
            // Runs with isRetry true and isFetchDataAsync true, so a failure first goes to the
            // stored-credentials fallback. While a login is in progress, extra clicks are dropped
            // by the guard.
            loginWithFlags(context, new ResultListener() {
                @Override
                public void onSuccess(Object o) {
                    handleSuccess((String) o);
                }

                public void handleSuccess(String s) {
                    ToastHelper.show(context, "", 2000);
                    // On success, both saved dialogs are cancelled and their fields set to null,
                    // so a later success does not touch them again.
                    if (null != retryDialog) {
                        retryDialog.cancel();
                        retryDialog = null;
                    }
                    if (null != loadingDialog) {
                        loadingDialog.cancel();
                        loadingDialog = null;
                    }
                    if (null != callback) {
                        callback.onSuccess("");
                    }
                }

                @Override
                public void onFailure(int code, String message) {
                    if (null != callback) {
                        callback.onFailure(code, message);
                    }
                    // On failure, the dialogs are only closed and their references are kept, so a
                    // later success can still cancel them. The error store message is then reset
                    // to an empty string.
                    if (null != retryDialog) {
                        retryDialog.close();
                    }
                    if (null != loadingDialog) {
                        loadingDialog.close();
                    }
                    AppComponents.getInstance().getErrorStore().setMessage("");
                }
            }, true, true);
        }

    }
}
