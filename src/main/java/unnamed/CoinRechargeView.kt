/*
 * Lets CoinRechargePresenter drive the recharge screen without knowing its widgets; the screen
 * implements this interface and passes itself to attach.
 */
package unnamed

import com.privetix.hunter.order.data.entity.CoinRechargeInfoResponse
import com.privetix.hunter.order.data.entity.CoinRechargeOrder

/**
 * The coin recharge screen as its presenter sees it.
 */
interface CoinRechargeView {
    fun showRechargeInfo(rechargeInfoResponse: CoinRechargeInfoResponse)

    fun showBalance(balance: String)

    fun showTotalMoney(originMoney: Long)

    fun onPayChannelChanged(newChannel: String)

    /**
     * As the presenter passes them, the first three arguments repeat fields of order.
     */
    fun payOrder(payCenterId: String, sign: String, amount: Long, order: CoinRechargeOrder)

    fun reloadRechargeInfo()

    fun showBindPhoneDialog()
}
