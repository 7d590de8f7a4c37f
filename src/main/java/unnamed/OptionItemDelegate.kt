/*
 * Binds one option row for a MultiItemTypeAdapter: loads the category icon, sets the name and
 * applies the item's selected flag to the row.
 */
package unnamed

import android.widget.ImageView
import android.widget.TextView
import com.privetix.hunter.order.R
import com.privetix.hunter.order.data.entity.TopSpeedOptionDataEntity

/**
 * A game category of the first step: its icon and name, marked while selected.
 */
class OptionItemDelegate : ItemViewDelegate<TopSpeedOptionDataEntity> {
    override fun getLayoutId(): Int = R.layout.item_top_speed_option

    /**
     * Accepts every item, so a delegate registered after this one is never chosen.
     */
    override fun isForViewType(item: TopSpeedOptionDataEntity?, position: Int): Boolean = true

    override fun convert(holder: CommonViewHolder?, item: TopSpeedOptionDataEntity?, position: Int) {
        if (holder == null || item == null) return
        SkeletonDI.appCmp().imageLoader().load(item.categoryIcon, holder.getView<ImageView>(R.id.iv_option_icon), ImageOptions.build())
        holder.getView<TextView>(R.id.tv_option_name).text = item.categoryName
        // The flag is applied on each bind, so a changed flag shows once the row is bound again.
        holder.itemView.isSelected = item.isSelected
    }
}
