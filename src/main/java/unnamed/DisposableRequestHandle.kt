package unnamed

import io.reactivex.disposables.Disposable

/**
 * An Rx subscription as a request handle: cancelling it disposes the subscription.
 */
class DisposableRequestHandle(private val disposable: Disposable) : RequestHandle {
    override fun cancel() {
        disposable.dispose()
    }
}
