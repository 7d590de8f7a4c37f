/*
 * Runs a coin top-up screen: the presenter loads the price tiles, the user picks a tile or enters
 * a custom amount and a pay channel, and a tap on the recharge button asks the presenter to create
 * an order. The presenter answers through the view callbacks below. payOrder then hands the signed
 * order to the pay API, and a success reloads the tiles. The selected tile lives in
 * mCurrentSelectItem, whose observer keeps the amount label and thirdPayCount in step.
 * thirdPayCount's observer in turn shows or hides the channel markers. The presenter and pay API
 * are attached in onCreate before the first load, and the pay API is detached in onDestroy.
 */
package com.privetix.hunter.order.view.activity

import android.app.Activity
import android.content.Intent
import android.graphics.Color
import android.os.Bundle
import android.support.v7.widget.GridLayoutManager
import android.text.SpannableString
import android.text.Spanned
import android.text.TextPaint
import android.text.method.LinkMovementMethod
import android.text.style.ClickableSpan
import android.view.View
import com.privetix.cococonnect.design.view.BaseCloudActivity
import com.privetix.hunter.order.R
import com.privetix.hunter.order.data.entity.CoinRechargeInfo
import com.privetix.hunter.order.data.entity.CoinRechargeInfoResponse
import com.privetix.hunter.order.data.entity.CoinRechargeOrder
import java.util.concurrent.TimeUnit
import kotlin.properties.Delegates
import kotlinx.android.synthetic.main.order_activity_coin_recharge.*
import unnamed.AppUrls
import unnamed.CoinCustomRechargeItem
import unnamed.CoinRechargeItem
import unnamed.CoinRechargeView
import unnamed.Injector
import unnamed.LoginCallback
import unnamed.MultiItemTypeAdapter
import unnamed.PackageUtils
import unnamed.PayApi
import unnamed.PayChannels
import unnamed.SkeletonDI
import unnamed.ViewClicks
import unnamed.onClick

/**
 * 币充值
 */
class CoinRechargeActivity : BaseCloudActivity(), CoinRechargeView {
    private var totalMoney: Long = 0

    /**
     * Stays null until showRechargeInfo runs, so tile taps before the first load only refresh the
     * adapter and the tip text.
     */
    private var rechargeItems: ArrayList<CoinRechargeInfo>? = null
    private val presenter by lazy { Injector.instance.component().coinRechargePresenter() }
    private val payAction by lazy { Injector.instance.component().payApi() }
    /**
     * Starts true and is changed only by the protocol checkbox listener; the recharge button
     * checks it before an order is created.
     */
    private var agreeProtocol = true

    /**
     * Updates the pay amount only when the new item is not equal to the old one. The custom tile,
     * changed in place and assigned again, refreshes the amount itself.
     */
    private var mCurrentSelectItem by Delegates.observable(CoinRechargeInfo("", 0, 0, false)) { _, oldValue, newValue ->
        if (newValue != oldValue) {
            updatePayCountView()
        }
    }

    /**
     * Reacts only to changes between zero and non-zero. Going from 0 to a positive amount shows
     * the marker of the current payChannel, and any assignment of 0 hides both markers. A change
     * from one non-zero amount to another leaves the markers alone.
     */
    private var thirdPayCount by Delegates.observable(0) { property, oldValue, newValue ->
        if (oldValue == 0 && newValue != 0) {
            if (payChannel == PayChannels.wechat()) {
                iv_wechat_selected.visibility = View.VISIBLE
            } else {
                iv_alipay_selected.visibility = View.VISIBLE
            }
        } else if (newValue == 0) {
            iv_wechat_selected.visibility = View.INVISIBLE
            iv_alipay_selected.visibility = View.INVISIBLE
        }
    }

    /**
     * Built lazily with an empty list; showRechargeInfo later swaps in the real data through
     * setData.
     */
    private val mAdapter by lazy {
        val items = ArrayList<CoinRechargeInfo>()
        val itemAdapter = MultiItemTypeAdapter(this@CoinRechargeActivity, items)
        //适用于非自定义充值item
        val rechargeItem = CoinRechargeItem({ position ->
            rechargeItems?.forEach {
                it.select = false
            }
            rechargeItems?.getOrNull(position)?.apply {
                select = true
                mCurrentSelectItem = this
            }
            itemAdapter.notifyDataSetChanged()
            tv_recharge_coin_tips.text = "大额充值可前往星途官网（www.startrip.example）"
        })
        itemAdapter.addItemViewDelegate(rechargeItem)

        //用户自定义充值item
        val customRechargeItem = CoinCustomRechargeItem({ rechargeInfo ->
            mCurrentSelectItem = rechargeInfo
        }, { position, rechargeNumber ->
            rechargeItems?.forEach {
                it.select = false
            }
            rechargeItems?.getOrNull(position)?.apply {
                lieyouCoin = rechargeNumber
                // The amount is ten times the coin count; for example, 150 coins gives money 1500,
                // which updatePayCountView shows as ￥15.0.
                money = rechargeNumber * 10
                select = true
                mCurrentSelectItem = this
            }
            updatePayCountView()

            itemAdapter.notifyDataSetChanged()
            tv_recharge_coin_tips.text = "自定义充值金额必须为大于100的整数"
        })
        itemAdapter.addItemViewDelegate(customRechargeItem)
        itemAdapter
    }

    private var payChannel = PayChannels.alipay()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.order_activity_coin_recharge)
        // Attachment has to happen before loadRechargeInfo, because the presenter answers through
        // this view's callbacks.
        presenter.attach(presenterManager, this)
        payAction.attach(this)
        presenter.loadRechargeInfo()
        initViews()
    }

    override fun getActionBarTitle(): String {
        return "星途币充值"
    }

    private fun initViews() {
        actionBarView.setRightText("收支明细")
        actionBarView.setRightClickListener(View.OnClickListener {
            SkeletonDI.appCmp().router().open(this, "https://m.startrip.example/view/wallet/charge_page#/lyblog")
        })
        // Lays out the tiles three to a row; with the custom entry appended last, it fills the
        // last free cell.
        rv_recharge_number.layoutManager = GridLayoutManager(this, 3)
        rv_recharge_number.adapter = mAdapter

        rl_wechat_pay.setOnClickListener {
            if (isWechatInstalled()) {
                iv_alipay_selected.visibility = View.INVISIBLE
                iv_wechat_selected.visibility = View.VISIBLE
                payChannel = PayChannels.wechat()

                // If nothing is payable yet, this refresh sets thirdPayCount to 0 again, and its
                // observer hides the marker that was just shown.
                if (thirdPayCount == 0) {
                    updatePayCountView()
                }
            } else {
                toast("请先安装微信客户端")
            }
        }

        rl_alipay.setOnClickListener {
            iv_alipay_selected.visibility = View.VISIBLE
            iv_wechat_selected.visibility = View.INVISIBLE
            payChannel = PayChannels.alipay()

            if (thirdPayCount == 0) {
                updatePayCountView()
            }
        }

        // 1秒内只响应第一次点击
        ViewClicks.clicks(tv_recharge).throttleFirst(1000, TimeUnit.MILLISECONDS)
                .subscribe {
                    // Amounts below 100 coins are refused here, so the custom tile's empty
                    // starting value of 0 can never turn into an order.
                    if (mCurrentSelectItem.lieyouCoin < 100) {
                        SkeletonDI.appCmp().toaster().show("充值金额最低为100星途币")
                        return@subscribe
                    }
                    if (!agreeProtocol) {
                        SkeletonDI.appCmp().toaster().show("请阅读并勾选《星途充值协议》，才可以进行支付。")
                        return@subscribe
                    }

                    presenter.createOrder(mCurrentSelectItem.lieyouCoin,
                            SkeletonDI.appCmp().accountManager.accountBid,
                            mCurrentSelectItem.money,
                            0)
                }

        tv_profit_exchange.onClick { openCoinPage() }
        iv_profit_exchange.onClick { openCoinPage() }

        cb_agree_protocol.setOnCheckedChangeListener { _, isChecked ->
            agreeProtocol = isChecked
        }

        val tip = "我已阅读并同意《星途充值协议》"
        val ss = SpannableString(tip)
        // Index 7 is where 《 starts in the tip, so only the bracketed agreement title is blue and
        // clickable. LinkMovementMethod below is what delivers taps on the span.
        ss.setSpan(object : ClickableSpan() {
            override fun onClick(widget: View) {
                SkeletonDI.appCmp().router().open(this@CoinRechargeActivity, AppUrls.rechargeProtocol)
            }

            override fun updateDrawState(ds: TextPaint) {
                super.updateDrawState(ds)
                ds.apply {
                    color = Color.parseColor("#4A90E2")
                    isUnderlineText = false
                }
            }
        }, 7, ss.length, Spanned.SPAN_INCLUSIVE_INCLUSIVE)
        tv_protocol_tip.text = ss
        tv_protocol_tip.movementMethod = LinkMovementMethod.getInstance()
    }

    private fun openCoinPage() {
        SkeletonDI.appCmp().loginChecker.check(this, object : LoginCallback {
            override fun onLoggedIn() {
                SkeletonDI.appCmp().router().openUrl(this@CoinRechargeActivity, AppUrls.coinPage + "?5", false, false)
            }
        })
    }

    override fun showRechargeInfo(rechargeInfoResponse: CoinRechargeInfoResponse) {
        // The cast assumes the response list is an ArrayList; the custom entry is added to that
        // same list, after the server's tiles.
        rechargeItems = rechargeInfoResponse.chargeFaceList as ArrayList<CoinRechargeInfo>
        rechargeItems?.add(CoinRechargeInfo("custom", 0, 0, false))

        // Marks the tile whose productId equals the response default. If none matches,
        // mCurrentSelectItem keeps its previous value.
        rechargeItems?.firstOrNull {
            it.productId == rechargeInfoResponse.default
        }?.apply {
            select = true
        }
        if (rechargeItems?.find { t -> t.select } != null) {
            rechargeItems?.firstOrNull { t -> t.select }?.apply {
                mCurrentSelectItem = this
            }
        }
        mAdapter.setData(rechargeItems)
        mAdapter.notifyDataSetChanged()
    }

    override fun showBalance(balance: String) {
        tv_coin_balance.text = balance
    }

    /**
     * Stores the amount and then redraws the label, which is built from the selected tile's money.
     */
    override fun showTotalMoney(originMoney: Long) {
        this.totalMoney = originMoney
        updatePayCountView()
    }

    override fun onPayChannelChanged(newChannel: String) {
        var channel = newChannel
        // WeChat is swapped for Alipay when the check finds the app missing. A channel that is
        // neither one is still stored, but leaves the markers as they were.
        if (channel == PayChannels.wechat() && !isWechatInstalled()) {
            channel = PayChannels.alipay()
        }
        payChannel = channel

        if (channel == PayChannels.wechat()) {
            iv_alipay_selected.visibility = View.INVISIBLE
            iv_wechat_selected.visibility = View.VISIBLE
            payChannel = PayChannels.wechat()
        } else if (channel == PayChannels.alipay()) {
            iv_alipay_selected.visibility = View.VISIBLE
            iv_wechat_selected.visibility = View.INVISIBLE
            payChannel = PayChannels.alipay()
        }
    }

    override fun payOrder(payCenterId: String,
                          sign: String,
                          amount: Long,
                          order: CoinRechargeOrder) {
        // The payChannel in effect at this moment is the one charged, not the one chosen when the
        // order was made.
        payAction.payWithDetails(this,
                payCenterId, sign, amount,
                payChannel, "12004", "12000", object : PayApi.PayCallback {
            override fun onSuccess(pageUrl: String?, code: Int, msg: String?) {
                toast("充值成功")
                // Reloads the tiles after success so the list and selection are fetched from the
                // presenter again.
                reloadRechargeInfo()
                showBindPhoneDialog()
            }

            override fun onFail(code: Int, msg: String?) {
                toast(msg)
            }
        })
    }

    override fun reloadRechargeInfo() {
        presenter.loadRechargeInfo()
    }

    override fun showBindPhoneDialog() {
        SkeletonDI.appCmp().dialogs().showBindPhoneTip(this, "你的账号还未绑定手机，存在较大安全风险，是否先绑定手机？")
        // Marks the screen's result as OK, so the screen that started it can tell that a recharge
        // went through.
        setResult(Activity.RESULT_OK)
    }

    private fun updatePayCountView() {
        // payCount is the tile's money as is; zero or a negative value shows ￥0 and clears
        // thirdPayCount. Otherwise money is divided by 100 and shown with one decimal, for example
        // 600 gives ￥6.0.
        val payCount = mCurrentSelectItem.money - 0
        if (payCount <= 0) {
            tv_pay_count.text = "￥0"
            thirdPayCount = 0
        } else {
            tv_pay_count.text = "￥" + String.format("%.1f", payCount / 100f)
            thirdPayCount = payCount
        }
    }

    private fun isWechatInstalled(): Boolean {
        return PackageUtils.isInstalled(this, "com.tencent.mm")
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Forwards results so the pay API can finish a flow that ran through another activity.
        payAction.onActivityResult(requestCode, resultCode, data)
    }

    override fun onPause() {
        super.onPause()
        // Closes the pay API's loading indicator so it does not stay up while the screen is
        // paused.
        payAction.dismissLoading()
    }

    override fun onDestroy() {
        super.onDestroy()
        // Pairs with the attach in onCreate, so the pay API holds no reference to this activity
        // once it is destroyed.
        payAction.detach(this)
    }
}
