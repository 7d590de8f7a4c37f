package unnamed;

/**
 * Asks the main screen for a login when a page needs a logged-in user.
 */
public class LoginCheckEvent {
    private final boolean needLogin;

    public LoginCheckEvent(boolean needLogin) {
        this.needLogin = needLogin;
    }

    public boolean isNeedLogin() {
        return needLogin;
    }
}
