package unnamed

import android.os.Bundle
import android.support.v4.widget.NestedScrollView
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.midezo.lieyou.pwb.R
import java.lang.ref.WeakReference

/**
 * The home tab: the workspace entries, the sign-in entry and, below them, the category hunter
 * list (in fl_category_hunter).
 */
class HomeFragment : BaseFragment() {

    interface Listener {
        fun onWorkspaceClick()

        fun onSwitchToWorkspace()

        fun getRootView(): View

        fun getCurrentTab(): Int

        fun onClose()
    }

    private var listener: Listener? = null
    private var showSignIn = false

    fun setListener(listener: Listener) {
        this.listener = listener
        latestListener = WeakReference(listener)
    }

    /** Its own listener, or for an instance restored after the activity was recreated the latest one set. */
    private fun currentListener(): Listener? = listener ?: latestListener.get()

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        inflater.inflate(R.layout.main_fragment_home, container, false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        view.findViewById<View>(R.id.tv_home_workspace).setOnClickListener { currentListener()?.onSwitchToWorkspace() }
        view.findViewById<View>(R.id.tv_home_dispatch).setOnClickListener { currentListener()?.onWorkspaceClick() }
        view.findViewById<View>(R.id.tv_home_sign_in).setOnClickListener { refreshSignIn(false) }
        refreshSignIn(showSignIn)
        if (savedInstanceState == null) {
            childFragmentManager.beginTransaction().replace(R.id.fl_category_hunter, HomePageCategoryHunterFragment.newInstance(
                arguments?.getString("intent_key_category_id") ?: "", arguments?.getString("intent_key_category_name") ?: "", "")).commit()
        }
    }

    override fun onResume() {
        super.onResume()
        updateWorkspaceEntries()
    }

    /** The workspace entries are for users with hunter info. */
    fun updateWorkspaceEntries() {
        val visibility = if (AppComponents.get().userSession.hunterInfo != null) View.VISIBLE else View.GONE
        view?.findViewById<View>(R.id.tv_home_workspace)?.visibility = visibility
        view?.findViewById<View>(R.id.tv_home_dispatch)?.visibility = visibility
    }

    /** Shows the sign-in red packet entry, or hides it. */
    fun refreshSignIn(show: Boolean) {
        showSignIn = show
        view?.findViewById<View>(R.id.tv_home_sign_in)?.visibility = if (show) View.VISIBLE else View.GONE
    }

    /** Tapping the home tab again scrolls the page back to its top. */
    fun onTabReselected() {
        view?.findViewById<NestedScrollView>(R.id.sv_home)?.scrollTo(0, 0)
    }

    fun onEnterTab() {
        updateWorkspaceEntries()
    }

    fun onLeaveTab() {
        Logger.log("HomeFragment", "leave")
    }

    fun onTabHidden() {
        Logger.log("HomeFragment", "hidden")
    }

    companion object {
        private var latestListener = WeakReference<Listener>(null)

        /** host is the main screen, which the home page reaches through its Listener. */
        @Suppress("UNUSED_PARAMETER")
        fun newInstance(categoryId: String, categoryName: String, host: MainTabNavigation.Host): HomeFragment {
            val fragment = HomeFragment()
            val args = Bundle()
            args.putString("intent_key_category_id", categoryId)
            args.putString("intent_key_category_name", categoryName)
            fragment.arguments = args
            return fragment
        }
    }
}
