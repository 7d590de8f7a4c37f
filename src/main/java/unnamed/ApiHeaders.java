package unnamed;

import java.util.HashMap;
import java.util.Map;

/**
 * The headers that API requests carry for the logged-in user.
 */
public final class ApiHeaders {
    private static final Map<String, String> headers = new HashMap<>();

    private ApiHeaders() {
    }

    public static synchronized void update(Map<String, String> loginData) {
        headers.clear();
        headers.putAll(loginData);
    }

    public static synchronized Map<String, String> get() {
        return new HashMap<>(headers);
    }
}
