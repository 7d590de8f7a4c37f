package unnamed;

/**
 * The device-account client as the composition root hands it out.
 */
public class SdkModule {
    public AccountRepository getSdkManager() {
        return AccountRepository.getInstance();
    }
}
