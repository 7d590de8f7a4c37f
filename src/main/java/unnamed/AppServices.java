package unnamed;

/**
 * One of the names under which the code reaches the composition root; hands out AppComponents.
 */
public final class AppServices {
    private AppServices() {
    }

    public static AppComponents getInstance() {
        return AppComponents.get();
    }
}
