package unnamed

import android.support.v4.app.Fragment
import android.view.View

/**
 * The requireView() of later fragment libraries, which support 28's Fragment lacks: the view
 * onCreateView returned, or an IllegalStateException before it or after onDestroyView.
 */
fun Fragment.requireView(): View =
    view ?: throw IllegalStateException("Fragment $this did not return a View from onCreateView() or this was called before onCreateView().")
