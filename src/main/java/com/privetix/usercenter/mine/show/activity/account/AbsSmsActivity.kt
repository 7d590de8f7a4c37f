package com.privetix.usercenter.mine.show.activity.account

import android.os.Bundle
import android.os.CountDownTimer
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import android.widget.Toast
import com.privetix.base.view.BaseActivity
import com.privetix.usercenter.R
import com.privetix.usercenter.login.view.InputView
import unnamed.BindPhoneView
import unnamed.PhonePresenter

/**
 * Base of the screens that take a phone number and an SMS code: the send button asks the presenter
 * for a code and then counts down, the submit button hands both fields to submitCode. A subclass may
 * add its own layout below the fields with getLayoutId (0 for none).
 */
abstract class AbsSmsActivity : BaseActivity(), BindPhoneView {
    private var countDownTimer: CountDownTimer? = null

    abstract fun getActionBarTitle(): String

    abstract fun getLayoutId(): Int

    abstract fun getBindPresenter(): PhonePresenter

    /** The verify type sent with the SMS code request. */
    abstract fun getRequestType(): Int

    abstract fun submitCode(mobile: String, umsCode: String)

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_abs_sms)
        if (getLayoutId() != 0) {
            LayoutInflater.from(this).inflate(getLayoutId(), findViewById<ViewGroup>(R.id.fl_sms_extra_content), true)
        }
        title = getActionBarTitle()
        initView()
    }

    open fun initView() {
        findViewById<InputView>(R.id.input_view_check_num).setTextHint(getString(R.string.usercenter_sms_code_hint))
        findViewById<View>(R.id.tv_send_code).setOnClickListener {
            getBindPresenter().requestVerifyCode(getRequestType(), phone())
        }
        findViewById<View>(R.id.btn_sms_submit).setOnClickListener {
            submitCode(phone(), findViewById<InputView>(R.id.input_view_check_num).text.trim())
        }
    }

    private fun phone() = findViewById<InputView>(R.id.input_view_phone).text.trim()

    override fun onCodeSent() {
        val sendButton = findViewById<TextView>(R.id.tv_send_code)
        sendButton.isEnabled = false
        countDownTimer?.cancel()
        countDownTimer = object : CountDownTimer(COUNT_DOWN_MILLIS, 1000) {
            override fun onTick(millisUntilFinished: Long) {
                sendButton.text = getString(R.string.usercenter_sms_count_down, (millisUntilFinished + 999) / 1000)
            }

            override fun onFinish() {
                sendButton.isEnabled = true
                sendButton.setText(R.string.usercenter_sms_send_again)
            }
        }.start()
    }

    /** Shows the outcome of the screen's work and hands resultCode to the caller on success. */
    fun notifyResult(success: Boolean, resultCode: Int, message: String) {
        if (success) {
            setResult(resultCode)
        }
        showToast(message)
    }

    override fun showLoading(show: Boolean) {
        findViewById<View>(R.id.pb_sms_loading).visibility = if (show) View.VISIBLE else View.GONE
    }

    override fun showNetworkError() {
        showToast(getString(R.string.usercenter_network_error))
    }

    override fun showError(message: String) {
        showToast(message)
    }

    override fun showMessage(message: String) {
        showToast(message)
    }

    override fun showToast(message: String) {
        Toast.makeText(this, message, Toast.LENGTH_SHORT).show()
    }

    override fun onDestroy() {
        countDownTimer?.cancel()
        super.onDestroy()
    }

    private companion object {
        const val COUNT_DOWN_MILLIS = 60_000L
    }
}
