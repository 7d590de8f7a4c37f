package unnamed;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.support.v4.app.ActivityCompat;
import android.support.v4.app.FragmentManager;

/**
 * The account parts the main screen uses: the login, the hunter API, the identity check and the
 * account's dialogs.
 */
public class AccountModule {
    private HunterApi hunterApi;
    private final IdentityChecker identityChecker = new IdentityChecker();

    public LoginManager getLoginManager() {
        return AppComponents.get().getLoginManager();
    }

    public synchronized HunterApi getHunterApi() {
        if (hunterApi == null) {
            hunterApi = new HunterApi();
        }
        return hunterApi;
    }

    public IdentityChecker getIdentityChecker() {
        return identityChecker;
    }

    /** Asks for the location permission, used to show nearby hunters. */
    public void requestLocation(Activity activity) {
        ActivityCompat.requestPermissions(activity, new String[]{Manifest.permission.ACCESS_COARSE_LOCATION}, 301);
    }

    public void showBindPhoneDialog(Context context, String content) {
        AppComponents.get().getDialogService().showBindPhoneTip(context, content);
    }

    /** The page where the user edits their basic info. */
    public Intent createEditProfileIntent(Context context) {
        return new Intent(Intent.ACTION_VIEW, Uri.parse(ApiUrls2.BASIC_INFO_PAGE_URL));
    }

    /** Offers a fine ID number, valid for validDays days. */
    public void showNewQualityIdDialog(FragmentManager fragmentManager, String priceNumber, String validDays) {
        AppComponents.get().getRouter().showTip(fragmentManager, priceNumber, validDays);
    }

    /**
     * Checks the user's identification status and keeps it in the session's preferences.
     */
    public static class IdentityChecker {
        public void check() {
            if (!AppComponents.get().getUserSession().isLoggedIn()) {
                return;
            }
            AppComponents.get().getAccountModule().getHunterApi().requestIdentityStatus()
                    .subscribe(status -> AppComponents.get().getPreferences().put("identity_status", status),
                            Throwable::printStackTrace);
        }
    }
}
