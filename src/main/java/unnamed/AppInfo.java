package unnamed;

/**
 * Stand-in for the app's hidden API key: it answers the key's name and decodes nothing.
 */
public final class AppInfo {
    private AppInfo() {
    }

    public static String getApiKey() {
        return "apiKey";
    }
}
