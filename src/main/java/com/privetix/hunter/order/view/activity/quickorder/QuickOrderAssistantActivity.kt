package com.privetix.hunter.order.view.activity.quickorder

import android.os.Bundle
import com.privetix.hunter.order.R
import com.privetix.imlibrary.im.message.TopSpeedNewQuickOrderMessage
import com.privetix.imlibrary.im.message.TopSpeedOrderBeGrabedMessage
import unnamed.CommandPageActivity
import unnamed.OrderExtraKeys

/**
 * The hunter's top speed order assistant: lists the new top speed orders and the ones taken by
 * others, as they arrive.
 */
class QuickOrderAssistantActivity : CommandPageActivity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        addLines(intent.getStringExtra(OrderExtraKeys.title))
    }

    fun onTopSpeedNewQuickOrder(message: TopSpeedNewQuickOrderMessage) {
        addLines(message.mData?.content?.title)
    }

    fun onTopSpeedOrderBeGrabed(message: TopSpeedOrderBeGrabedMessage) {
        addLines(getString(R.string.im_order_grabbed, message.orderId))
    }
}
