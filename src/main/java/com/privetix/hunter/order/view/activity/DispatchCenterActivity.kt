/*
 * Turns incoming dispatch command messages into lines on the command page. A new order becomes one
 * formatted string with its category, service type, service mode, unit price, quantity, total
 * price and remark. A cancellation becomes a string holding its demandsLogId.
 */
package com.privetix.hunter.order.view.activity

import com.privetix.hunter.order.R
import com.privetix.imlibrary.im.message.DispatchNewOrderMessage
import com.privetix.imlibrary.im.message.DispatchOrderCancelMessage
import unnamed.CommandPageActivity

/**
 * The dispatch center: lists the dispatched orders and their cancellations as they arrive.
 */
class DispatchCenterActivity : CommandPageActivity() {
    fun onDispatchNewOrder(message: DispatchNewOrderMessage) {
        // A null remark is passed as empty text, so the formatted line does not print the word
        // null.
        addLines(getString(R.string.im_dispatch_new_order, message.categoryName, message.serviceTypeName,
                message.serviceModeDesc, message.unitPrice, message.purchaseNum, message.totalPrice, message.remark ?: ""))
    }

    fun onDispatchOrderCancel(message: DispatchOrderCancelMessage) {
        addLines(getString(R.string.im_order_cancelled, message.demandsLogId))
    }
}
