package unnamed;

/**
 * Keeps the user's hunter state and the app config current.
 */
public class HunterModule {
    private final TreasureDialogs treasureDialogs = new TreasureDialogs();

    /** Shows the user's treasure level rising. */
    public TreasureDialogs getTreasureDialogs() {
        return treasureDialogs;
    }

    /** Fetches the user's hunter info into the session. */
    public void refreshStatus() {
        if (!AppComponents.get().getUserSession().isLoggedIn()) {
            return;
        }
        AppComponents.get().getAccountModule().getHunterApi().requestHunterInfo()
                .subscribe(entity -> AppComponents.get().getUserSession().setHunterInfo(entity), Throwable::printStackTrace);
    }

    /** Fetches the app config and applies it. */
    public void refreshConfig() {
        if (!AppComponents.get().getUserSession().isLoggedIn()) {
            return;
        }
        AppComponents.get().getAccountModule().getHunterApi().requestConfig()
                .subscribe(config -> {
                }, Throwable::printStackTrace);
    }
}
