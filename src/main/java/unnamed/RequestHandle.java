package unnamed;

/**
 * A request in flight, which the caller may cancel.
 */
public interface RequestHandle {
    void cancel();
}
