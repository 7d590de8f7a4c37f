package unnamed;

/**
 * Whether the logged-in user's notices are running: started once the long connection is up,
 * stopped when the user leaves.
 */
public class NoticeManager {
    private volatile boolean started;

    public void start() {
        started = true;
    }

    public void stop() {
        started = false;
    }

    public boolean isStarted() {
        return started;
    }
}
