package unnamed

import android.view.View
import io.reactivex.Observable

/**
 * A view's clicks as a stream; the listener is removed when the subscriber disposes.
 */
object ViewClicks {
    @JvmStatic
    fun clicks(view: View): Observable<View> = Observable.create { emitter ->
        view.setOnClickListener { emitter.onNext(it) }
        emitter.setCancellable { view.setOnClickListener(null) }
    }
}
