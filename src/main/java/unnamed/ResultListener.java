package unnamed;

/**
 * A request callback that overrides only what it needs. A failure reaches onFailure, which hands
 * it to onError.
 */
public abstract class ResultListener<T> implements ResponseCallback<T> {
    @Override
    public void onSuccess(T result) {
    }

    @Override
    public void onFailure(int code, String message) {
        onError(code, message);
    }

    public void onError(int code, String message) {
    }

    @Override
    public void onCancel() {
    }
}
