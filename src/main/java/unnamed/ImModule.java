package unnamed;

/**
 * The IM parts of the composition root. The client that the main screen logs in and syncs
 * through and the manager that the account layer logs in and out are one object.
 */
public class ImModule {
    private final ImClient client = new ImClient();

    public ImClient getClient() {
        return client;
    }

    public ImClient getImManager() {
        return client;
    }
}
