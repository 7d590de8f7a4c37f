/*
 * Carries an RxJava request's results and errors to a ResponseCallback on the main looper, and
 * lets the owner stop the request through its RequestHandle side. Each onNext reaches onSuccess,
 * and completion reaches nothing.
 */
package unnamed;

import android.os.Handler;
import android.os.Looper;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

/**
 * Hands a request's result or failure to a callback on the main thread, and is the request's
 * handle.
 */
public class CallbackWrapper<T> implements Observer<T>, RequestHandle {
    private final Handler mainHandler = new Handler(Looper.getMainLooper());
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
        mainHandler.post(() -> callback.onSuccess(result));
    }

    @Override
    public void onError(Throwable error) {
        // The code comes from JsonUtil.getErrorCode, and the message may be null.
        mainHandler.post(() -> callback.onFailure(JsonUtil.getErrorCode(error), error.getMessage()));
    }

    @Override
    public void onComplete() {
    }

    @Override
    public void cancel() {
        // Before onSubscribe there is nothing to dispose, yet onCancel below still runs.
        if (disposable != null) {
            disposable.dispose();
        }
        callback.onCancel();
    }
}
