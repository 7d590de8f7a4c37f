/*
 * Binds each coupon row with its name, a selected tick and its formatted value. The price and its
 * unit are hidden for the entry whose name marks the choice of using no coupon.
 */
package unnamed

import android.content.Context
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import com.privetix.hunter.order.R
import com.privetix.hunter.order.data.entity.CouponEntity

class CouponAdapter(context: Context?, data: MutableList<CouponEntity>) : CommonAdapter<CouponEntity>(context, R.layout.order_item_coupon_info, data) {
    override fun convert(holder: CommonViewHolder?, entity: CouponEntity?, position: Int) {
        holder?.let {
            it.getView<TextView>(R.id.tv_coupon_name)?.let {
                it.text = entity?.name ?: ""
            }
        }

        holder?.let {
            it.getView<ImageView>(R.id.iv_selected)?.let {
                // Only an entity flagged as selected shows the tick; a null entity hides it.
                it.visibility = if (entity?.isSelected == true) View.VISIBLE else View.GONE
            }
        }

        // A missing formatted value shows as empty text rather than "null".
        holder?.setText(R.id.tv_price, entity?.valueFormat?.toString() ?: "")

        // The opt-out entry is recognised by its display name alone, and both price views are set
        // on every bind so recycled rows stay correct.
        if (entity?.name == "不使用红包") {
            holder?.setVisible(R.id.tv_price_unit, false)
            holder?.setVisible(R.id.tv_price, false)
        } else {
            holder?.setVisible(R.id.tv_price_unit, true)
            holder?.setVisible(R.id.tv_price, true)
        }
    }
}
