package unnamed;

/**
 * The chat connection: the IM client, connected once it has logged in.
 */
public class ChatModule {
    public ImClient getConnection() {
        return AppComponents.get().getImModule().getClient();
    }
}
