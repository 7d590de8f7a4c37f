package unnamed;

/**
 * A step run when the app exits.
 */
public interface ExitTask {
    void execute();
}
