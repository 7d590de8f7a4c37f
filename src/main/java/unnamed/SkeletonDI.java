package unnamed;

/**
 * One of the names under which the code reaches the composition root; hands out AppComponents.
 */
public final class SkeletonDI {
    private SkeletonDI() {
    }

    public static AppComponents appCmp() {
        return AppComponents.get();
    }

    public static AccountManager accountManager() {
        return AppComponents.get().getAccountManager();
    }
}
