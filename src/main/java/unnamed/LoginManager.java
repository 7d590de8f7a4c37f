package unnamed;

import android.content.Context;

/**
 * The main screen's way into the login engine: each form runs through the account API.
 */
public class LoginManager {
    private final AccountApi accountApi;

    public LoginManager(AccountApi accountApi) {
        this.accountApi = accountApi;
    }

    /** Logs the device's account in, with the loading window showing meanwhile. */
    public void autoLogin(Context context, ResponseCallback<String> callback) {
        accountApi.loginWithPolicy(context, callback, null);
        accountApi.login(context, callback);
    }

    public void showLogin(Context context) {
        autoLogin(context, null);
    }

    /** Tells the user why they were logged out. */
    public void showLogin(Context context, String content) {
        accountApi.openBindDialog(context, content);
    }

    public void showLogin(Context context, ResponseCallback<String> callback, boolean isRetry, boolean isFetchDataAsync) {
        accountApi.loginWithFlags(context, callback, isRetry, isFetchDataAsync);
    }

    /** Shows the retry window, whose button logs in again. */
    public void showLogin(Context context, ResponseCallback<String> callback, LoginPolicy policy) {
        accountApi.loginAsync(context, callback, policy);
    }
}
