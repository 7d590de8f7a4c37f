package com.privetix.hunter.order.view.activity.quickorder

import android.os.Bundle
import com.privetix.skeleton.modules.dynamic.entity.BaseUserInfo
import com.privetix.skeleton.modules.order.entity.OrderEntity
import unnamed.CommandPageActivity
import unnamed.OrderExtraKeys

/**
 * A new quick order: the user who placed it, its text, the order id and its configs.
 */
class NewQuickOrderActivity : CommandPageActivity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        intent.extras?.let {
            addLines(it.getParcelable<BaseUserInfo>(OrderExtraKeys.user)?.nickname, it.getString(OrderExtraKeys.content),
                    it.getParcelable<OrderEntity>(OrderExtraKeys.order)?.orderId)
            addLines(*it.getStringArrayList(KEY_CONFIGS).orEmpty().toTypedArray())
        }
    }

    companion object {
        const val KEY_CONFIGS = "configs"
    }
}
