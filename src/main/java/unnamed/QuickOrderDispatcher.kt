/*
 * Packs order details into a Bundle under the shared OrderExtraKeys and opens the matching order
 * page through CommandPageActivity.
 */
package unnamed

import android.content.Context
import android.os.Bundle
import com.privetix.hunter.order.view.activity.quickorder.NewQuickOrderActivity
import com.privetix.hunter.order.view.activity.quickorder.QuickOrderAssistantActivity
import com.privetix.skeleton.modules.dynamic.entity.BaseUserInfo
import com.privetix.skeleton.modules.order.entity.OrderEntity
import com.privetix.skeleton.modules.order.entity.TopSpeedOrderDialogBean

/**
 * Opens the pages of new quick orders and top speed orders.
 */
class QuickOrderDispatcher {
    fun showQuickOrder(context: Context, content: String?, order: OrderEntity?, configs: List<String>?, user: BaseUserInfo?) {
        val args = Bundle()
        args.putString(OrderExtraKeys.content, content)
        args.putParcelable(OrderExtraKeys.order, order)
        // A null configs list becomes an empty one, so the page finds a list under this key even
        // with no configs.
        args.putStringArrayList(NewQuickOrderActivity.KEY_CONFIGS, ArrayList(configs.orEmpty()))
        args.putParcelable(OrderExtraKeys.user, user)
        CommandPageActivity.start(context, NewQuickOrderActivity::class.java, args)
    }

    fun showTopSpeedPopup(context: Context, order: TopSpeedOrderDialogBean) {
        val args = Bundle()
        // An order with no content puts a null title; only the title and the order id reach the
        // assistant page.
        args.putString(OrderExtraKeys.title, order.content?.title)
        args.putString(OrderExtraKeys.orderId, order.orderId)
        CommandPageActivity.start(context, QuickOrderAssistantActivity::class.java, args)
    }
}
