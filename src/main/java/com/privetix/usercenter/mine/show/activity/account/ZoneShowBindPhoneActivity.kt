/*
 * Requests the bound phone from the account API once, in onCreate, and shows it on the main
 * thread. The answer is kept in mobile, so the modify link can pass it to ZoneBindPhoneActivity's
 * modify screen. The subscription is disposed in onDestroy.
 */
package com.privetix.usercenter.mine.show.activity.account

import android.os.Bundle
import android.widget.TextView
import com.privetix.base.view.BaseActivity
import com.privetix.usercenter.R
import io.reactivex.disposables.Disposable
import unnamed.AppComponents
import unnamed.ThreadRunner

/**
 * Shows the phone bound to the account, with the way to change it.
 */
class ZoneShowBindPhoneActivity : BaseActivity() {
    /**
     * Stays null until the request answers; a tap before that sends a null extra.
     */
    private var mobile: String? = null
    private var request: Disposable? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_zone_show_bind_phone)
        title = "绑定手机"
        findViewById<TextView>(R.id.tv_modify_phone).setOnClickListener {
            startActivity(ZoneBindPhoneActivity.createModifyIntent(this).putExtra(ZoneBindPhoneActivity.EXTRA_MOBILE, mobile))
        }
        // On error the stack trace is only printed, and the phone text keeps what the layout gave
        // it.
        request = AppComponents.get().userCenterMod().getAccountApi().getBindPhoneObservable().observeOn(ThreadRunner.mainThread()).subscribe({
            mobile = it.mobile
            findViewById<TextView>(R.id.tv_bound_phone).text = getString(R.string.usercenter_bound_phone, mobile)
        }, { it.printStackTrace() })
    }

    override fun onDestroy() {
        request?.dispose()
        super.onDestroy()
    }
}
