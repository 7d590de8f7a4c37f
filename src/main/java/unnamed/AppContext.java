package unnamed;

/**
 * One of the names under which the code reaches the composition root; hands out AppComponents.
 */
public final class AppContext {
    private AppContext() {
    }

    public static AppComponents getComponents() {
        return AppComponents.get();
    }

    public static AppComponents components() {
        return AppComponents.get();
    }

    public static AppComponents getInstance() {
        return AppComponents.get();
    }

    public static AccountManager accountManager() {
        return AppComponents.get().getAccountManager();
    }
}
