/*
 * Gives no-op onSuccess and onCancel, so a subclass overrides only the callbacks it needs.
 */
package unnamed;

/**
 * 网络请求回调的简单包装
 */

public abstract class SimpleCallback<T> implements ResponseCallback<T> {
    @Override
    public void onSuccess(T t) {
    }

    @Override
    public void onCancel() {
    }
}
