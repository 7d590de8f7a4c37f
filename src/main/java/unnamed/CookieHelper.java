/*
 * Writes name-value pairs into the WebView cookie store for a domain, and can wipe that store.
 */
package unnamed;

import android.content.Context;
import android.webkit.CookieManager;

import java.util.Map;

/**
 * The web pages' cookies, so pages opened in the app know the logged-in user.
 */
public final class CookieHelper {
    private CookieHelper() {
    }

    public static void setCookies(Context context, String domain, Map<String, String> cookies) {
        CookieManager cookieManager = CookieManager.getInstance();
        for (Map.Entry<String, String> cookie : cookies.entrySet()) {
            // Each entry becomes its own cookie; for example a=1 for x.com gives "a=1;
            // domain=x.com".
            cookieManager.setCookie(domain, cookie.getKey() + "=" + cookie.getValue() + "; domain=" + domain);
        }
        cookieManager.flush();
    }

    public static void clearCookies(Context context) {
        // Removes every cookie of every domain; the null callback skips the result.
        CookieManager.getInstance().removeAllCookies(null);
    }
}
