package unnamed

import android.arch.lifecycle.Lifecycle
import android.arch.lifecycle.LifecycleObserver
import android.arch.lifecycle.LifecycleOwner
import android.arch.lifecycle.OnLifecycleEvent
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.rxkotlin.addTo
import io.reactivex.rxkotlin.subscribeBy

/**
 * Loads a room's rocket numbers and starts its rockets for the start-rocket dialog.
 */
class StartRocketDialogPresenter {

    private var view: RocketDialogView? = null
    private val api by lazy { RocketApi() }
    private val requests = CompositeDisposable()

    /** A view that has a lifecycle (the dialog) is dropped, and the requests cancelled, when it is destroyed. */
    fun attachView(view: RocketDialogView) {
        this.view = view
        (view as? LifecycleOwner)?.lifecycle?.addObserver(object : LifecycleObserver {
            @OnLifecycleEvent(Lifecycle.Event.ON_DESTROY)
            fun onDestroy() {
                requests.clear()
                this@StartRocketDialogPresenter.view = null
            }
        })
    }

    fun loadRocketNumber(roomId: String) {
        api.getRocketNumber(roomId)
            .subscribeBy(
                onNext = { view?.showRocketNumber(it) },
                onError = { Logger.log("StartRocketDialogPresenter", "rocket number: $it") }
            ).addTo(requests)
    }

    /** A failed start reports its error code, which is never the success code. */
    fun startRocket(roomId: String, useDouble: Int) {
        api.openRocket(roomId, useDouble)
            .subscribeBy(
                onNext = { view?.onStartRocketResult(it) },
                onError = { view?.onStartRocketResult(JsonUtil.getErrorCode(it)) }
            ).addTo(requests)
    }
}
