package unnamed;

/**
 * App-wide switches: while silenced, a new order for the order in progress opens no page.
 */
public class AppModule {
    private volatile boolean silenced;

    public boolean isSilenced() {
        return silenced;
    }

    public void setSilenced(boolean silenced) {
        this.silenced = silenced;
    }
}
