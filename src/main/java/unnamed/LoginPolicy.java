package unnamed;

/**
 * Told when a login window opens and when it closes.
 */
public interface LoginPolicy {
    void onLoginStart(AuthOptions authOptions);

    void onLoginEnd(AuthOptions authOptions);
}
