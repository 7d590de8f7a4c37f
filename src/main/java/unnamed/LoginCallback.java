package unnamed;

/**
 * Told once a user is logged in.
 */
public interface LoginCallback {
    void onLoggedIn();
}
