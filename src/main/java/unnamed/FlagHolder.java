/*
 * Wraps one mutable, package-private boolean, set by the constructor.
 */
package unnamed;

public class FlagHolder {
    boolean enabled;

    public FlagHolder(boolean enabled) {
        this.enabled = enabled;
    }
}
