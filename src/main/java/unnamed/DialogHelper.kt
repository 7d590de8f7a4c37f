/*
 * Shows command tip dialogs built by CommandTipDialog.newInstance from a title and a message, and
 * sets onConfirm where a method takes one. Each dialog is shown under its own fixed tag. The
 * activity serves only to format string resources. Dialogs go to the constructor's
 * FragmentManager, except in showDispatchNewOrder, whose fragmentManager parameter shadows it.
 */
package unnamed

import android.app.Activity
import android.content.Context
import android.support.v4.app.FragmentManager
import com.midezo.lieyou.pwb.R
import com.privetix.skeleton.modules.dynamic.entity.BaseUserInfo
import com.privetix.skeleton.modules.order.entity.OrderEntity

/**
 * Shows the dialogs of IM command messages on one screen.
 */
class DialogHelper(private val activity: Activity, private val fragmentManager: FragmentManager) {

    fun showVoiceRoomOrder(context: Context, title: String?, content: String?, suffixText: String?,
                           cocosRoomId: String?, roomId: Int, roomType: Int, presenterBid: String,
                           roomStatusFormat: String?, sendOrderLogId: String?, onConfirm: (() -> Unit)?) {
        // Null parts are dropped and the rest are joined by newlines. Content "A", suffixText null
        // and roomStatusFormat "B" give "A\nB"; all three null give an empty message.
        val dialog = CommandTipDialog.newInstance(title,
                listOfNotNull(content, suffixText, roomStatusFormat).joinToString("\n"))
        dialog.onConfirm = onConfirm
        dialog.show(fragmentManager, "voiceRoomOrderDialog")
    }

    fun showDispatchNewOrder(fragmentManager: FragmentManager, categoryName: String?, categoryIcon: String?,
                             serviceTypeName: String?, serviceModeDesc: String?, unitPrice: String?,
                             purchaseNum: Int, totalPrice: String?, remark: String?, demandsLogId: String?,
                             roomId: Int, cocosRoomId: String?) {
        // A null remark becomes an empty string so the format does not print "null". The other
        // arguments are passed on as they are, nulls included.
        CommandTipDialog.newInstance(categoryName, activity.getString(R.string.im_dispatch_new_order,
                categoryName, serviceTypeName, serviceModeDesc, unitPrice, purchaseNum, totalPrice, remark ?: ""))
                .show(fragmentManager, "dispatchNewOrderDialog")
    }

    fun showDispatchNewWaitPayOrder(user: BaseUserInfo?, hunter: BaseUserInfo?, order: OrderEntity?, coupon: String?) {
        // The title is null here. Only coupon is replaced by an empty string when null; the user,
        // hunter and order values may reach the format as null.
        CommandTipDialog.newInstance(null, activity.getString(R.string.im_dispatch_wait_pay,
                user?.nickname, order?.orderId, hunter?.nickname, coupon ?: ""))
                .show(fragmentManager, "dispatchNewWaitPayOrderDialog")
    }

    fun showConfirmTip(message: String?, button: String, onConfirm: () -> Unit) {
        val dialog = CommandTipDialog.newInstance(null, message, button)
        dialog.onConfirm = onConfirm
        dialog.show(fragmentManager, "confirmTipDialog")
    }
}
