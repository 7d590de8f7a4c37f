package unnamed;

/**
 * The last login error message to show.
 */
public class ErrorStore {
    private volatile String message = "";

    public void setMessage(String message) {
        this.message = message;
    }

    public String getMessage() {
        return message;
    }
}
