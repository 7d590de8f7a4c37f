package unnamed;

import android.app.Activity;

/**
 * Runs an action for a logged-in user, logging the user in first when needed.
 */
public class LoginChecker {
    public void check(Activity activity, LoginCallback callback) {
        if (AppComponents.getInstance().getUserSession().isLoggedIn()) {
            callback.onLoggedIn();
            return;
        }
        AppComponents.getInstance().getLoginManager().autoLogin(activity, new ResultListener<String>() {
            @Override
            public void onSuccess(String result) {
                callback.onLoggedIn();
            }
        });
    }
}
