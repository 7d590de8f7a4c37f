/*
 * Shows a quick-order summary from the intent extras and pays for it. onCreate picks the
 * highest-valued coupon, fills in the summary, and shows the price minus that coupon. When pay is
 * tapped, an order is first created on the server if no order id came in; the id is kept and then
 * handed to the pay layer with the PayChannels.alipay() channel. Success sets RESULT_OK and
 * finishes; failures show a toast. The pay layer is attached in onCreate and detached in
 * onDestroy, where any pending create is also cleared.
 */
package com.privetix.hunter.order.view.activity.quickorder

import android.app.Activity
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.view.View
import android.widget.TextView
import com.privetix.cococonnect.design.view.BaseCloudActivity
import com.privetix.hunter.order.R
import com.privetix.hunter.order.data.entity.CouponEntity
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.schedulers.Schedulers
import unnamed.ApiError
import unnamed.ClickUtils
import unnamed.Injector
import unnamed.OrderExtraKeys
import unnamed.PayApi
import unnamed.PayChannels
import unnamed.TopSpeedApi

/**
 * Shows the quick order it is given and pays it: the order is placed with the server once, then
 * paid through the pay layer. A paid order ends the screen with RESULT_OK.
 */
class TopSpeedPayActivity : BaseCloudActivity() {

    private val payApi by lazy { Injector.instance.component().payApi() }
    private val api by lazy { TopSpeedApi() }
    private val disposables = CompositeDisposable()
    private val mainHandler = Handler(Looper.getMainLooper())

    /**
     * -1 means no order exists yet. After a successful create the id is kept, so a later tap pays
     * the same order instead of creating another one.
     */
    private var orderId = -1
    private var bestCoupon: CouponEntity? = null

    override fun getActionBarTitle(): String = "确认订单"

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_top_speed_pay)
        payApi.attach(this)
        orderId = intent.getIntExtra(OrderExtraKeys.orderId, -1)
        @Suppress("UNCHECKED_CAST")
        val coupons = intent.getSerializableExtra("coupon_List") as? List<CouponEntity>
        // Only the highest-valued coupon is used, both for the shown price and for the id sent on
        // create. Of coupons worth 5 and 10, the 10 is chosen. A missing or empty list leaves this
        // null.
        bestCoupon = coupons?.maxByOrNull { it.valueFormat }
        val couponValue = bestCoupon?.valueFormat ?: 0
        val areaName = intent.getStringExtra("area_name").orEmpty()

        findViewById<TextView>(R.id.tv_pay_service).text = intent.getStringExtra("service_type")
        findViewById<TextView>(R.id.tv_pay_choice).text = listOf(intent.getStringExtra("game_name").orEmpty(), areaName,
                intent.getStringExtra("segment_name").orEmpty()).filter { it.isNotEmpty() }.joinToString("-")
        findViewById<TextView>(R.id.tv_pay_level).text = "${intent.getStringExtra("level_name").orEmpty()} × ${intent.getIntExtra("number", 1)}局"
        findViewById<TextView>(R.id.tv_pay_remark).text = intent.getStringExtra("level_remark")
        findViewById<TextView>(R.id.tv_pay_coupon).apply {
            visibility = if (couponValue > 0) View.VISIBLE else View.GONE
            text = "红包-￥$couponValue"
        }
        findViewById<TextView>(R.id.tv_pay_balance).text = "余额：${intent.getStringExtra("lieyou_coin_balance").orEmpty()}"
        // The shown amount is the order price minus the coupon value: a price of 30 with a coupon
        // of 10 shows ￥20.
        findViewById<TextView>(R.id.tv_pay_amount).text = "￥${intent.getIntExtra("order_price", 0) - couponValue}"
        findViewById<TextView>(R.id.tv_pay).setOnClickListener {
            if (!ClickUtils.isFastClick(it.id, 1000)) pay()
        }
    }

    /**
     * Places the order the first time, then pays it.
     */
    private fun pay() {
        if (orderId != -1) {
            payOrder(orderId)
            return
        }
        // Sends the game, the level config, the count, the config JSON and the coupon id, which is
        // 0 when there is none. Missing int extras go as -1, except the count, which goes as 1.
        disposables.add(api.createOrder(intent.getIntExtra("game_id", -1), intent.getIntExtra("level_config_id", -1),
                intent.getIntExtra("number", 1), intent.getStringExtra("CONFIG_JSON").orEmpty(), bestCoupon?.id ?: 0)
                .observeOn(Schedulers.from { mainHandler.post(it) })
                .subscribe({ id ->
                    orderId = id
                    payOrder(id)
                }, { toast(if (it is ApiError) it.message.orEmpty() else "网络异常，请稍后再试") }))
    }

    /**
     * onFail leaves orderId set, so the next tap skips creation and pays the same order again.
     */
    private fun payOrder(id: Int) {
        payApi.pay(this, PayChannels.alipay(), id, object : PayApi.PayCallback {
            override fun onSuccess(data: String?, code: Int, extra: String?) {
                setResult(Activity.RESULT_OK)
                finish()
            }

            override fun onFail(code: Int, msg: String?) {
                toast(msg.orEmpty())
            }
        })
    }

    override fun onDestroy() {
        // Clearing disposes a create that is still running, so its callback never reaches this
        // finished screen.
        disposables.clear()
        payApi.detach(this)
        super.onDestroy()
    }
}
