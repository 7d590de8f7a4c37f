/*
 * Shows the sort names from homepage_sort_names as a single-choice list, and sends the picked
 * index and name to the presenter.
 */
package unnamed

import android.app.Dialog
import android.os.Bundle
import android.support.v4.app.DialogFragment
import android.support.v7.app.AlertDialog
import com.privetix.lieyou.homepagelib.R

/**
 * The sort choices of the category hunter list; the one chosen goes to the presenter.
 */
class CategorySortDialog : DialogFragment() {

    private var presenter: HomePageCategoryHunterPresenter? = null

    fun setPresenter(presenter: HomePageCategoryHunterPresenter) {
        this.presenter = presenter
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val names = resources.getStringArray(R.array.homepage_sort_names)
        // The presenter's current sort is checked, and with no presenter the first entry is.
        return AlertDialog.Builder(requireContext())
            .setSingleChoiceItems(names, presenter?.sort ?: 0) { dialog, which ->
                presenter?.setSort(which, names[which])
                // The dialog closes on any pick, even when there is no presenter to receive it.
                dialog.dismiss()
            }
            .create()
    }
}
