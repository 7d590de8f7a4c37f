/*
 * Serves the preset recharge rows, which are every item whose productId is not "custom". It shows
 * the coin amount and the price divided by 100 with a yuan suffix, and it highlights the row in
 * red when the item is selected. A tap passes the row position to click.
 */
package unnamed

import android.graphics.Color
import android.view.View
import android.widget.TextView
import com.privetix.hunter.order.R
import com.privetix.hunter.order.data.entity.CoinRechargeInfo

class CoinRechargeItem(val click: (Int) -> Unit = { }) : ItemViewDelegate<CoinRechargeInfo> {
    override fun getLayoutId(): Int {
        return R.layout.order_item_coin_recharge
    }

    override fun isForViewType(item: CoinRechargeInfo?, position: Int): Boolean {
        // This is the complement of the custom delegate's test, so every item, null included,
        // matches exactly one of the two.
        return item?.productId != "custom"
    }

    override fun convert(holder: CommonViewHolder?, item: CoinRechargeInfo?, position: Int) {
        val coinCount = holder?.getView<TextView>(R.id.tv_coin_count)
        val payCount = holder?.getView<TextView>(R.id.tv_pay_count)
        val root = holder?.getView<View>(R.id.root_item)

        coinCount?.text = "${item?.lieyouCoin}"
        // The money value is divided by 100 for display; if it is an integer, 600 shows as "6元".
        payCount?.text = "${item?.money?.div(100)}元"

        val select = item?.select ?: false
        coinCount?.textColor = Color.parseColor(if (select) "#FFFF2741" else "#FF333333")
        payCount?.textColor = Color.parseColor(if (select) "#FFFF2741" else "#FF999999")


        root?.setBackgroundResource(if (select) R.drawable.order_shape_recharge_btn_bg_focus else R.drawable.order_shape_recharge_btn_bg_normal)

        // The listener is set again on each bind, so it always reports the current position.
        root?.setOnClickListener { click(position) }


    }
}
