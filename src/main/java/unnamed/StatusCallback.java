/*
 * Reports either a string value on success or an integer code with a message on error.
 */
package unnamed;

public interface StatusCallback {
    void onSuccess(String value);
    void onError(int code, String message);
}
