package unnamed

import android.arch.lifecycle.LifecycleOwner
import android.support.v4.app.Fragment
import android.view.View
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

    /**
     * The fragment's view, which must exist: between onCreateView and onDestroyView.
     */
    fun requireView(): View = view ?: throw IllegalStateException("Fragment $this did not return a View from onCreateView() or this was called before onCreateView().")

    override fun onDestroy() {
        presenterManager.detachAll()
        super.onDestroy()
    }
}
