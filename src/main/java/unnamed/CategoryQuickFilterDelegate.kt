/*
 * Binds each quick-filter tag of the category hunter list to a row of item_category_quick_filter,
 * and reports taps to the one listener set from outside. The row's selected state comes from the
 * tag itself, so a change of selection shows only after the list rebinds that row.
 */
package unnamed

import android.support.v7.widget.RecyclerView
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import com.privetix.lieyou.homepagelib.R
import com.privetix.lieyou.homepagelib.entity.CategoryQuickFilterBean
import me.drakeet.multitype.ItemViewBinder

/**
 * A quick-filter tag of the category hunter list; a tap tells the listener.
 */
class CategoryQuickFilterDelegate : ItemViewBinder<CategoryQuickFilterBean, CategoryQuickFilterDelegate.Holder>() {

    interface CategoryQuickFilterListener {
        fun onQuickFilterSelected(quickFilter: CategoryQuickFilterBean)
    }

    class Holder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        val name: TextView = itemView.findViewById(R.id.tv_quick_filter)
    }

    /**
     * Null until setListener is called, so taps before then do nothing.
     */
    private var listener: CategoryQuickFilterListener? = null

    fun setListener(listener: CategoryQuickFilterListener) {
        this.listener = listener
    }

    override fun onCreateViewHolder(inflater: LayoutInflater, parent: ViewGroup): Holder =
        Holder(inflater.inflate(R.layout.item_category_quick_filter, parent, false))

    override fun onBindViewHolder(holder: Holder, item: CategoryQuickFilterBean) {
        holder.name.text = item.name
        holder.name.isSelected = item.isSelected
        // The lambda holds the item bound now, so a recycled row reports the tag it currently
        // shows.
        holder.itemView.setOnClickListener { listener?.onQuickFilterSelected(item) }
    }
}
