package unnamed;

/**
 * A login that the server answered but that lacks what the app needs.
 */
public class LoginException extends ApiError {
    public LoginException(String message, String data, int code) {
        super(message, data, code);
    }
}
