/*
 * Wraps a base request handler so that subclasses only build the request and parse the body, while
 * callers get either a blocking result or listener callbacks. The constructor wraps the caller's
 * listener, held weakly, in an inner listener. That inner listener writes code, message and data
 * into one shared ResultParams and runs the optional caller given to sendRequest. It then either
 * releases the latch (sync) or forwards to the listener if it still exists (async).
 * InternalRequestHandler hands getHttpRequest and handleData back to this object. The latch counts
 * down once, so a later synchronous send on the same instance does not wait and returns the
 * earlier result.
 */
package com.valnetec.base.http.handler;

import android.os.Handler;
import android.os.Looper;

import com.valnetec.base.http.listener.IHttpResponseListener;
import com.valnetec.base.http.model.HttpRequest;
import com.valnetec.base.http.model.ResultParams;
import com.valnetec.base.log.SLog;
import com.valnetec.base.utils.Call;

import java.lang.ref.WeakReference;
import java.util.concurrent.CountDownLatch;

/**
 * 封装了BaseRequestHandler，简化异步回调的网络请求和同步网络请求
 */
public abstract class AutoRequestHandler<T> {
    private static final String TAG = "AutoRequestHandler";

    private static final String MSG_CANCEL = "handler cancel";
    private static final String MSG_INTERRUPTED = "Interrupted Exception";

    /**
     * Fixed at construction and checked by every callback to choose between releasing the latch
     * and forwarding to the listener.
     */
    private final boolean isSyncRequest;
    private final InternalRequestHandler<T> mRequestHandler;
    /**
     * Released by onResult or onCancel in synchronous mode; sendRequest blocks on it until then.
     */
    private final CountDownLatch mCountDownLatch = new CountDownLatch(1);
    private final ResultParams<T> mResultParams = new ResultParams<>();
    /**
     * Replaced on each sendRequest call; null means no extra callback runs.
     */
    private Call.Caller<ResultParams<T>> mCallerAlways;
    private boolean isCanceled = false;

    public AutoRequestHandler() {
        this(null, null);
    }

    /**
     * 监听为空时为同步请求，否则为异步请求
     */
    public AutoRequestHandler(Handler handler, IHttpResponseListener<T> l) {
        // A null listener makes the request synchronous, so the no-argument constructor always
        // gives a synchronous handler.
        this(l == null, handler, l);
    }

    public AutoRequestHandler(boolean isSyncRequest,
                              Handler handler, IHttpResponseListener<T> l) {
        this.isSyncRequest = isSyncRequest;
        // Held weakly so this handler does not keep the listener alive; if it has been collected,
        // async results are dropped without notice.
        final WeakReference<IHttpResponseListener<T>> ref = new WeakReference<>(l);
        mRequestHandler = new InternalRequestHandler<>(this, handler, new IHttpResponseListener<T>() {
            @Override
            public void onResult(BaseRequestHandler<T> handler, int code, String msg, T data) {
                mResultParams.code = code;
                mResultParams.msg = msg;
                mResultParams.data = data;
                // Runs before the latch is released, so in synchronous mode sendRequest returns
                // only after this callback has finished.
                if (mCallerAlways != null) {
                    mCallerAlways.call(AutoRequestHandler.this.mResultParams);
                }
                if (isSyncRequest) {
                    mCountDownLatch.countDown();
                } else {
                    IHttpResponseListener<T> l = ref.get();
                    if (l != null) {
                        l.onResult(handler, code, msg, data);
                    }
                }
            }

            @Override
            public void onProgress(BaseRequestHandler<T> handler, int now, int max) {
                AutoRequestHandler.this.onProgress(now, max);
                if (!isSyncRequest) {
                    IHttpResponseListener<T> l = ref.get();
                    if (l != null) {
                        l.onProgress(handler, now, max);
                    }
                }
            }

            @Override
            public void onCancel(BaseRequestHandler<T> handler) {
                isCanceled = true;
                if (isSyncRequest) {
                    // Code and data are left as they were; callers can tell a cancel apart through
                    // isCanceled().
                    mResultParams.msg = MSG_CANCEL;
                    mCountDownLatch.countDown();
                } else {
                    IHttpResponseListener<T> l = ref.get();
                    if (l != null) {
                        l.onCancel(handler);
                    }
                }
            }
        });
    }

    public final ResultParams<T> sendRequest() {
        return sendRequest(null);
    }

    public final ResultParams<T> sendRequest(Call.Caller<ResultParams<T>> caller) {
        this.mCallerAlways = caller;
        // Waiting on the latch on the main looper would block the main thread, so this is checked
        // before anything is sent.
        if (isSyncRequest && Looper.myLooper() == Looper.getMainLooper()) {
            throw new IllegalStateException(TAG + " sendRequest(),sending synchronous " +
                    "HTTP requests cannot be in the main thread!,class = " + getClass().getName());
        }
        mRequestHandler.sendHttpRequest();
        if (isSyncRequest) {
            try {
                // Blocks until onResult or onCancel counts down.
                mCountDownLatch.await();
            } catch (InterruptedException e) {
                e.printStackTrace();
                // After an interrupt, the partly filled result is returned with its message
                // replaced.
                mResultParams.msg = MSG_INTERRUPTED;
                SLog.w(TAG, "sendSyncRequest InterruptedException", e);
            }
            return mResultParams;
        }
        // Asynchronous requests return at once; the result arrives only through the listener.
        return null;
    }

    protected abstract HttpRequest getHttpRequest();

    protected abstract T handleData(byte[] body, String contentType) throws Exception;

    protected final void setError(int code, String msg) {
        mRequestHandler.setError(code, msg);
    }

    protected void onProgress(int now, int max) {

    }

    public final boolean isSyncRequest() {
        return isSyncRequest;
    }

    public final boolean isCanceled() {
        return isCanceled;
    }

    /**
     * Static nested class, so it reaches the outer handler only through the reference passed in.
     */
    static class InternalRequestHandler<T> extends BaseRequestHandler<T> {

        private final AutoRequestHandler<T> mAutoRequestHandler;

        public InternalRequestHandler(AutoRequestHandler<T> requestHandler,
                                      Handler handler, IHttpResponseListener<T> listener) {
            super(handler, listener);
            this.mAutoRequestHandler = requestHandler;
        }

        @Override
        protected HttpRequest getHttpRequest() {
            return mAutoRequestHandler.getHttpRequest();
        }

        @Override
        protected T handleData(byte[] body, String contentType) throws Exception {
            return mAutoRequestHandler.handleData(body, contentType);
        }

        @Override
        public String toString() {
            // For example, a subclass named LoginRequest prints as "LoginRequest-Internal@"
            // followed by this object's hash in hex.
            return mAutoRequestHandler.getClass().getSimpleName() + "-Internal@" + Integer.toHexString(hashCode());
        }
    }
}
