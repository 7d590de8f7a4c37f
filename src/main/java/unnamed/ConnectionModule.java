package unnamed;

/**
 * The long connection as the composition root hands it out.
 */
public class ConnectionModule {
    private final LongConnectionManager connectionManager = new LongConnectionManager();

    public LongConnectionManager getConnectionManager() {
        return connectionManager;
    }
}
