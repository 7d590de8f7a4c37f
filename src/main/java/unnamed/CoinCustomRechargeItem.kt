/*
 * Serves the list row for the custom recharge amount, which matches items whose productId is
 * "custom". It binds an EditText whose text is read as a coin count, capped at 1000000, and sent
 * to textChange as a new custom CoinRechargeInfo priced at 10 per coin. While the item is not
 * selected, the field is disabled and a cover view takes the tap instead. That tap hides the cover
 * and passes the position and the typed count to click. On a selected bind the field takes focus,
 * and the soft keyboard is requested 500 ms later.
 */
package unnamed

import android.content.Context
import android.graphics.Color
import android.text.Editable
import android.text.TextWatcher
import android.view.View
import android.view.inputmethod.InputMethodManager
import android.widget.EditText
import com.privetix.hunter.order.R
import com.privetix.hunter.order.data.entity.CoinRechargeInfo

/**
 * Both callbacks default to no-ops, so a caller may pass only the one it needs.
 */
class CoinCustomRechargeItem(val textChange: (data: CoinRechargeInfo) -> Unit = {}, val click: (position: Int, coinCount: Int) -> Unit = { _, _ -> }) : ItemViewDelegate<CoinRechargeInfo> {
    override fun getLayoutId(): Int {
        return R.layout.order_item_coin_custom_recharge
    }

    override fun isForViewType(item: CoinRechargeInfo?, position: Int): Boolean {
        // A null item gives a null productId, so it never matches this delegate.
        return item?.productId == "custom"
    }

    override fun convert(holder: CommonViewHolder?, item: CoinRechargeInfo?, position: Int) {

        val et = holder?.getView<EditText>(R.id.et_coin_count)
        val root = holder?.getView<View>(R.id.root_item)
        val cover = holder?.getView<View>(R.id.v_cover)

        // A rebound holder drops the watcher of its last bind, so each edit is reported once.
        (et?.tag as? TextWatcher)?.let { et.removeTextChangedListener(it) }
        // The watcher is stored in the field's tag by the also below, so the next bind of this
        // holder can find and remove it.
        et?.addTextChangedListener(object : TextWatcher {
            override fun afterTextChanged(s: Editable?) {
                val str = s?.toString() ?: ""
                // Empty or non-numeric text counts as 0 here; a number past Int range is clamped too.
                var count  = "$s".toBigIntegerOrNull()?.min(1000001.toBigInteger())?.toInt() ?: 0
                // Clamp the entered amount to the maximum
                if (count > 1000000) {
                    count = 1000000
                    // Rewriting the text runs this watcher again with "1000000", and that nested
                    // pass reports the capped count. For example, "1234567" is clamped to 1000001
                    // and then set to 1000000.
                    et.setText("$count")
                    et.setSelection(et.text.length)
                }

                // A leading zero is stripped, so "05" becomes "5", but a lone "0" is kept; the
                // replace also runs the watcher again.
                if (str.length > 1 && str.startsWith("0")) {
                    s?.replace(0, 1, "")
                }

                // The price is ten times the count, so 25 coins give a price of 250.
                val price = 10 * count
                Logger.log("jdoe", "CoinCustomRechargeItem.afterTextChanged called s = $s count = $count price = $price")
                textChange(CoinRechargeInfo("custom", price, count, false))
            }

            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
            }

            // This callback also caps the value, so a too-large entry is clamped twice, once here
            // with a toast and once in afterTextChanged.
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                // A cleared field shows nothing; text that is no whole number shows the integer toast.
                try {
                    if (start >= 0 && "$s".isNotEmpty()) {
                        var amount = "$s".toBigInteger()
                        if(amount > 1000000.toBigInteger()){
                            amount = 1000000.toBigInteger()
                            et.setText("$amount")
                            et.setSelection(et.text.length)
                            SkeletonDI.appCmp().toast().show("充值金额最高为1000000猎游币")
                        }
                    }
                } catch (e: Exception) {
                    SkeletonDI.appCmp().toast().show("充值金额必须为整数")
                }
            }
        }.also { et?.tag = it })

        val select = item?.select ?: false
        // A disabled field lets taps fall through to the cover view.
        et?.isEnabled = item?.select ?: false

        et?.isFocusable = true
        et?.isFocusableInTouchMode = true

        if (select) {
            et?.requestFocus()
            // The delay gives the focus request time to settle before the keyboard is asked for.
            et?.postDelayed(ShowKeyboardRunnable(et), 500)
        } else {
            // The cover sits over the unselected field and catches the first tap on it.
            cover?.visibility = View.VISIBLE
        }

        et?.textColor = Color.parseColor(if (select) "#FFFF2741" else "#FF333333")
        root?.setBackgroundResource(
                if (select)
                    R.drawable.order_shape_recharge_btn_bg_focus
                else
                    R.drawable.order_shape_recharge_btn_bg_normal
        )

        cover?.setOnClickListener {
            Logger.log("jdoe", "CoinCustomRechargeItem.convert called")
            cover.visibility = View.INVISIBLE
            // An empty field reports 0 coins.
            val coinCount = et?.text?.toString()?.run {
                if (this.isNotEmpty()) {
                    this.toInt()
                } else {
                    0
                }
            } ?: 0
            click(position, coinCount)
        }


    }

    // Holds the field for the delayed keyboard request and returns early if the field has no
    // context.
    private class ShowKeyboardRunnable(val editText: EditText) : Runnable {
        override fun run() {
            if (null == editText?.context) {
                return
            }
            val systemService = editText.context.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
            // SHOW_FORCED asks the input method to show even without an explicit user tap on the
            // field.
            systemService.showSoftInput(editText, InputMethodManager.SHOW_FORCED)
        }
    }

}
