package com.privetix.hunter.order.view.activity.quickorder

import android.content.Context
import android.os.Bundle
import com.privetix.skeleton.modules.order.entity.OrderEntity
import unnamed.CommandPageActivity
import unnamed.OrderExtraKeys

/**
 * Tells that an order found its match: its title, the other user, the text and the order id.
 */
class QuickMatchSuccessActivity : CommandPageActivity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        intent.extras?.let {
            addLines(it.getString(OrderExtraKeys.title), it.getString(OrderExtraKeys.userNickname),
                    it.getString(OrderExtraKeys.content), it.getParcelable<OrderEntity>(OrderExtraKeys.order)?.orderId)
        }
    }

    companion object {
        fun launch(context: Context, args: Bundle) = start(context, QuickMatchSuccessActivity::class.java, args)
    }
}
