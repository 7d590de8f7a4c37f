package unnamed;

/**
 * The user's data as the composition root hands it out: the user store and the hunter service.
 */
public class DataModule {
    private final HunterService hunterService = new HunterService();

    public AccountManager getDatabase() {
        return AppComponents.getInstance().getAccountManager();
    }

    public HunterService getHunterService() {
        return hunterService;
    }
}
