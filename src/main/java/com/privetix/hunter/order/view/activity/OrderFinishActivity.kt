package com.privetix.hunter.order.view.activity

import android.content.Context
import android.os.Bundle
import unnamed.CommandPageActivity
import unnamed.OrderExtraKeys

/**
 * Tells that an order was finished: its title, the other user, the text and mark, the order id.
 */
class OrderFinishActivity : CommandPageActivity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        intent.extras?.let {
            addLines(it.getString(OrderExtraKeys.title), it.getString(OrderExtraKeys.userNickname),
                    it.getString(OrderExtraKeys.content), it.getString(OrderExtraKeys.mark),
                    it.getString(OrderExtraKeys.orderId))
        }
    }

    companion object {
        fun launch(context: Context, args: Bundle) = start(context, OrderFinishActivity::class.java, args)
    }
}
