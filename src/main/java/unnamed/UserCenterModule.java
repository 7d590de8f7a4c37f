package unnamed;

/**
 * The user center as the composition root hands it out: its account API.
 */
public class UserCenterModule {
    public AccountApi getAccountApi() {
        return AppComponents.getInstance().getAccountApi();
    }
}
