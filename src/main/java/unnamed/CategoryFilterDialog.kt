/*
 * Lets the user pick at most one option in each group of a category's filter config, and sends the
 * picks to HomePageCategoryHunterPresenter. The groups and picks live in fields, so they outlast
 * the view, and showGroups rebuilds every row from them after each change. If setPresenter has not
 * been called, confirm drops the picks, though the dialog still closes.
 */
package unnamed

import android.os.Bundle
import android.support.v4.app.DialogFragment
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView
import com.privetix.lieyou.homepagelib.R
import com.privetix.skeleton.modules.homepage.entity.HomePageCategoryConfigInfoEntity

/**
 * The filter of the category hunter list: one option at most of each group of the category's
 * config. Confirm hands the choice to the presenter; reset clears it.
 */
class CategoryFilterDialog : DialogFragment() {

    private var presenter: HomePageCategoryHunterPresenter? = null
    private var groups: List<HomePageCategoryConfigInfoEntity> = emptyList()
    /** The chosen option of each group, by the group's key. */
    private val selected = HashMap<String, String>()

    fun setPresenter(presenter: HomePageCategoryHunterPresenter) {
        this.presenter = presenter
    }

    /**
     * The data may come before the dialog is first shown; reset drops the options chosen for the
     * former config.
     */
    fun setFilterData(data: List<HomePageCategoryConfigInfoEntity>, reset: Boolean) {
        groups = data
        if (reset) {
            selected.clear()
        }
        // With no view yet, onViewCreated draws the new groups later.
        view?.let { showGroups(it) }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? =
        inflater.inflate(R.layout.dialog_category_filter, container, false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        showGroups(view)
        view.findViewById<TextView>(R.id.tv_filter_reset).setOnClickListener {
            selected.clear()
            showGroups(view)
        }
        view.findViewById<TextView>(R.id.tv_filter_confirm).setOnClickListener {
            // A copy goes out, so later taps in this dialog do not change what the presenter
            // holds.
            presenter?.setFilter(HashMap(selected))
            dismiss()
        }
    }

    override fun onStart() {
        super.onStart()
        // Full width, wrap height and bottom gravity place it as a sheet along the bottom edge;
        // the dialog's window exists by onStart.
        dialog.window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
        dialog.window.setGravity(Gravity.BOTTOM)
    }

    private fun showGroups(view: View) {
        val container = view.findViewById<LinearLayout>(R.id.ll_filter_groups)
        // Every call starts from empty, so rows never stack up across redraws.
        container.removeAllViews()
        val inflater = LayoutInflater.from(view.context)
        for (group in groups) {
            container.addView(TextView(view.context).apply {
                text = group.title
                setTextColor(resources.getColor(R.color.homepage_text_primary))
            })
            val options = LinearLayout(view.context)
            for (option in group.options) {
                val optionView = inflater.inflate(R.layout.item_category_quick_filter, options, false) as TextView
                optionView.text = option
                // A group with no pick matches no option, so none of its options shows as
                // selected.
                optionView.isSelected = selected[group.key] == option
                optionView.setOnClickListener {
                    // Tapping the picked option clears the group, and any other option replaces
                    // the pick: {key: A} becomes {} on a tap of A and {key: B} on a tap of B.
                    if (selected[group.key] == option) selected.remove(group.key) else selected[group.key] = option
                    showGroups(view)
                }
                options.addView(optionView)
            }
            container.addView(options)
        }
    }
}
