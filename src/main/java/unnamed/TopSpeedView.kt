/*
 * The callbacks through which the presenter drives the quick-order screen, called on the main
 * thread.
 */
package unnamed

import com.privetix.hunter.order.data.entity.CouponEntity
import com.privetix.hunter.order.data.entity.TopSpeedCheckNumberEntity
import com.privetix.hunter.order.data.entity.TopSpeedOptionConfigEntity
import com.privetix.hunter.order.data.entity.TopSpeedOptionDataEntity

/**
 * The quick-order screen as TopSpeedUpgradePresenter sees it.
 */
interface TopSpeedView {
    fun showOptions(datas: MutableList<TopSpeedOptionDataEntity>)

    fun showConfig(config: TopSpeedOptionConfigEntity)

    fun showConfigError(msg: String)

    fun showCoupons(couponList: MutableList<CouponEntity>)

    fun showToast(msg: String)

    /**
     * The presenter passes true when loading the categories fails or returns none.
     */
    fun showError(isShowError: Boolean)

    /**
     * The presenter passes true before the categories load and false once they arrive.
     */
    fun showLoading(isShowLoading: Boolean)

    fun showErrorAndUpdatePanel(msg: String)

    fun showTip(msg: String)

    /**
     * type and msg come from the order check's answer, which is also passed whole.
     */
    fun showDialog(type: Int, msg: String, levelConfig: TopSpeedCheckNumberEntity?)
}
