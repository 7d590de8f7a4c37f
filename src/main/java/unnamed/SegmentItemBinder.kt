/*
 * Binds each level entry of a multitype list to a row with its level text and price, and keeps one
 * selection across the adapter's items. On a tap it clears the selected flag of every other
 * segment entry, sets the tapped one, redraws the list and then passes the row's current adapter
 * position and entry to the registered listener.
 */
package unnamed

import android.support.v7.widget.RecyclerView
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import com.privetix.hunter.order.R
import com.privetix.hunter.order.data.entity.TopSpeedOptionSegmentEntity
import me.drakeet.multitype.ItemViewBinder

/**
 * A level of the second step with its price. A tap selects it alone and tells the listener.
 */
class SegmentItemBinder : ItemViewBinder<TopSpeedOptionSegmentEntity, SegmentItemBinder.Holder>() {

    interface SegmentClickListener {
        fun onSegmentClick(index: Int, data: TopSpeedOptionSegmentEntity)
    }

    class Holder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        val level: TextView = itemView.findViewById(R.id.tv_segment_level)
        val price: TextView = itemView.findViewById(R.id.tv_segment_price)
    }

    /**
     * Null until setSegmentClickListener is called; taps still move the selection without one.
     */
    private var segmentClickListener: SegmentClickListener? = null

    fun setSegmentClickListener(listener: SegmentClickListener) {
        segmentClickListener = listener
    }

    override fun onCreateViewHolder(inflater: LayoutInflater, parent: ViewGroup): Holder =
            Holder(inflater.inflate(R.layout.item_top_speed_segment, parent, false))

    override fun onBindViewHolder(holder: Holder, item: TopSpeedOptionSegmentEntity) {
        holder.level.text = item.levelFormat
        // For example, a priceFormat of "12.00" shows as "￥12.00".
        holder.price.text = "￥${item.priceFormat}"
        holder.itemView.isSelected = item.isSelected
        holder.itemView.setOnClickListener {
            // The position is read at tap time rather than bind time, so it stays correct after
            // items move; a row being removed reports NO_POSITION and the tap is ignored.
            val index = getPosition(holder)
            if (index == RecyclerView.NO_POSITION) return@setOnClickListener
            // Compares by identity, so only the tapped object is selected even if another entry is
            // equal to it; items of other types keep their state.
            adapter.items.forEach { if (it is TopSpeedOptionSegmentEntity) it.isSelected = it === item }
            adapter.notifyDataSetChanged()
            segmentClickListener?.onSegmentClick(index, item)
        }
    }
}
