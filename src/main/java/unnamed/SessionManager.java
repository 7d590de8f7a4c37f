package unnamed;

/**
 * The app's session; the exit stops and releases it.
 */
public class SessionManager {
    private boolean running;
    private boolean released;

    public synchronized boolean isRunning() {
        return running;
    }

    public synchronized void stop() {
        running = false;
    }

    public synchronized void release() {
        running = false;
        released = true;
    }
}
