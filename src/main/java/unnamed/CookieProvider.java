package unnamed;

import java.util.Map;

/**
 * The cookies that carry the logged-in user to the web pages.
 */
public final class CookieProvider {
    private CookieProvider() {
    }

    public static Map<String, String> getCookies() {
        return AppComponents.getInstance().getAccountManager().getLoginData();
    }
}
