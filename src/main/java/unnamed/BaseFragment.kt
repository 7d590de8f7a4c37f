package unnamed

import android.arch.lifecycle.LifecycleOwner
import android.support.v4.app.Fragment
import com.privetix.base.view.PresenterManager

/**
 * Base of the app's fragments. Presenters attached to presenterHost() are detached when the
 * fragment is destroyed.
 */
open class BaseFragment : Fragment() {

    private val presenterManager = PresenterManager()

    val lifecycleOwner: LifecycleOwner
        get() = this

    fun presenterHost(): PresenterManager = presenterManager

    override fun onDestroy() {
        presenterManager.detachAll()
        super.onDestroy()
    }
}
