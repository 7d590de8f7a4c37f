package unnamed;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

/**
 * Hands a request's result or failure to a callback, and is the request's handle.
 */
public class CallbackWrapper<T> implements Observer<T>, RequestHandle {
    private final ResponseCallback<T> callback;
    private Disposable disposable;

    public CallbackWrapper(ResponseCallback<T> callback) {
        this.callback = callback;
    }

    @Override
    public void onSubscribe(Disposable disposable) {
        this.disposable = disposable;
    }

    @Override
    public void onNext(T result) {
        callback.onSuccess(result);
    }

    @Override
    public void onError(Throwable error) {
        callback.onFailure(JsonUtil.getErrorCode(error), error.getMessage());
    }

    @Override
    public void onComplete() {
    }

    @Override
    public void cancel() {
        if (disposable != null) {
            disposable.dispose();
        }
        callback.onCancel();
    }
}
