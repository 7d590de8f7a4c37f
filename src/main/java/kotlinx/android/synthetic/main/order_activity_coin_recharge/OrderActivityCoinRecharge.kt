/*
 * Extension properties on Activity for the views of the coin recharge layout. Each read runs
 * findViewById again with that view's id, and nothing is cached. The property's declared type
 * fixes the type argument of findViewById, so the view under each id must be of that class.
 */
package kotlinx.android.synthetic.main.order_activity_coin_recharge

import android.app.Activity
import android.support.v7.widget.RecyclerView
import android.widget.CheckBox
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView
import com.privetix.hunter.order.R

/*
 * The views of order_activity_coin_recharge by id, as the Kotlin Android Extensions once
 * generated them for an Activity.
 */

val Activity.tv_coin_balance: TextView get() = findViewById(R.id.tv_coin_balance)
/**
 * The text and icon of the profit exchange entry are two separate views with their own ids.
 */
val Activity.tv_profit_exchange: TextView get() = findViewById(R.id.tv_profit_exchange)
val Activity.iv_profit_exchange: ImageView get() = findViewById(R.id.iv_profit_exchange)
/**
 * Typed as the support library's RecyclerView, so the layout must use that class under this id.
 */
val Activity.rv_recharge_number: RecyclerView get() = findViewById(R.id.rv_recharge_number)
val Activity.tv_recharge_coin_tips: TextView get() = findViewById(R.id.tv_recharge_coin_tips)
/**
 * The Alipay and WeChat rows each come with their own selected-mark image.
 */
val Activity.rl_alipay: RelativeLayout get() = findViewById(R.id.rl_alipay)
val Activity.iv_alipay_selected: ImageView get() = findViewById(R.id.iv_alipay_selected)
val Activity.rl_wechat_pay: RelativeLayout get() = findViewById(R.id.rl_wechat_pay)
val Activity.iv_wechat_selected: ImageView get() = findViewById(R.id.iv_wechat_selected)
/**
 * The protocol checkbox and its tip text are looked up separately.
 */
val Activity.cb_agree_protocol: CheckBox get() = findViewById(R.id.cb_agree_protocol)
val Activity.tv_protocol_tip: TextView get() = findViewById(R.id.tv_protocol_tip)
val Activity.tv_pay_count: TextView get() = findViewById(R.id.tv_pay_count)
val Activity.tv_recharge: TextView get() = findViewById(R.id.tv_recharge)
