package unnamed;

/**
 * The app's switches from the server's config, and the state of the square guide.
 */
public class AppConfig {
    private volatile boolean preloadEnabled = true;

    /** Whether the main screen loads its messages and dialogs right after it starts. */
    public boolean isPreloadEnabled() {
        return preloadEnabled;
    }

    void setPreloadEnabled(boolean preloadEnabled) {
        this.preloadEnabled = preloadEnabled;
    }

    /** 0 lets the square page show its guide. */
    public void setGuideState(int state) {
        AppComponents.get().getPreferences().put("square_guide_state", state);
    }
}
