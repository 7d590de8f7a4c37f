package unnamed;

/**
 * How pages move the main screen between its tabs.
 */
public final class MainTabNavigation {
    private MainTabNavigation() {
    }

    public interface Host {
        void switchToCallTab();

        /** Opens the voice room tab at its order page. */
        void openVoiceOrder(boolean autoPlay);

        void openVoiceOrderAt(int position);
    }
}
