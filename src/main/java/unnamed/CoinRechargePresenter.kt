/*
 * Drives the coin recharge screen. attach binds a CoinRechargeView and picks the pay channel,
 * loadRechargeInfo fills in the balance and tiers, and createOrder asks the server for an order
 * and hands it to the view to pay. The two server requests live in one CompositeDisposable that
 * detach clears, and the view field is nulled then, so their answers are dropped after detach.
 */
package unnamed

import com.privetix.base.view.PresenterManager
import com.privetix.hunter.order.data.entity.CoinRechargeInfoResponse
import com.privetix.hunter.order.data.entity.CoinRechargeOrder
import io.reactivex.disposables.CompositeDisposable

/**
 * Loads the recharge page (balance and tiers) and creates recharge orders for CoinRechargeView,
 * which pays them.
 */
class CoinRechargePresenter : PresenterManager.Detachable {
    private var view: CoinRechargeView? = null
    /**
     * clear, unlike dispose, leaves the container usable, so calls made after detach still add and
     * run.
     */
    private val requests = CompositeDisposable()
    private val api by lazy { BaseApi(AppComponents.get().context, AppComponents.get().httpConfig) }

    /** Attaches the page and asks which pay channels are offered; the first goes to the view. */
    fun attach(presenterManager: PresenterManager, view: CoinRechargeView) {
        this.view = view
        presenterManager.add(this)
        AppComponents.get().payApi().queryPayChannels(object : PayApi.PayCallback {
            override fun onSuccess(data: String?, code: Int, extra: String?) {
                // The data is a semicolon-separated list; for example ";b;c" gives "b". Null data,
                // or data with only empty entries, leaves the channel unchanged.
                data?.split(";")?.firstOrNull { it.isNotEmpty() }?.let { view.onPayChannelChanged(it) }
            }

            override fun onFail(code: Int, msg: String?) {
            }
        })
    }

    override fun detach() {
        requests.clear()
        view = null
    }

    fun loadRechargeInfo() {
        // The bid is the logged-in account's, while createOrder takes its bid from the caller.
        val params = api.newParams().put("bid", AppComponents.get().accountManager.accountBid)
        requests.add(api.request(RECHARGE_INFO_URL, null, params)
                .map { JsonUtil.fromJson(it, CoinRechargeInfoResponse::class.java) }
                .observeOn(ThreadRunner.mainThread())
                .subscribe({ info ->
                    view?.showBalance(info.balance)
                    // The balance is shown first, then the full info, and both run on the main
                    // thread because of observeOn.
                    view?.showRechargeInfo(info)
                }, { showError(it, "获取充值信息失败") }))
    }

    /**
     * Orders lieyouCoin coins at money fen, less deduction fen, for the account bid; the created
     * order goes to the view to be paid.
     */
    fun createOrder(lieyouCoin: Int, bid: String, money: Int, deduction: Int) {
        val params = api.newParams()
                .put("bid", bid)
                .put("lieyouCoin", lieyouCoin)
                .put("money", money)
                .put("deduction", deduction)
        requests.add(api.request(CREATE_ORDER_URL, null, params)
                .map { JsonUtil.fromJson(it, CoinRechargeOrder::class.java) }
                .observeOn(ThreadRunner.mainThread())
                .subscribe({ order ->
                    view?.payOrder(order.payCenterId, order.sign, order.amount, order)
                }, { showError(it, "创建订单失败") }))
    }

    private fun showError(error: Throwable, fallback: String) {
        // Only an ApiError with a non-empty message shows that message; any other failure shows
        // the fallback text.
        val message = if (error is ApiError && !error.message.isNullOrEmpty()) error.message else fallback
        AppComponents.get().toaster().show(message)
    }

    companion object {
        /**
         * Both endpoints sit under ApiUrls2.CLOUD_API_BASE.
         */
        const val RECHARGE_INFO_URL = ApiUrls2.CLOUD_API_BASE + "/api/companionCoin/getRechargeInfo"
        const val CREATE_ORDER_URL = ApiUrls2.CLOUD_API_BASE + "/api/companionCoin/createRechargeOrder"
    }
}
