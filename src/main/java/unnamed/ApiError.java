package unnamed;

/**
 * A request that the server answered with a code other than 0, or that failed on the way: the
 * message, the answer's data as text (may be empty), and the code.
 */
public class ApiError extends RuntimeException {
    private final String data;
    private final int code;

    public ApiError(String message, String data, int code) {
        super(message);
        this.data = data;
        this.code = code;
    }

    public int getCode() {
        return code;
    }

    public String getData() {
        return data;
    }
}
