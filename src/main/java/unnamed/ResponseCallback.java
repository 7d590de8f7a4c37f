package unnamed;

/**
 * The answer of a request: its result, or the failure's code and message.
 */
public interface ResponseCallback<T> {
    void onSuccess(T result);

    void onFailure(int code, String message);

    void onCancel();
}
