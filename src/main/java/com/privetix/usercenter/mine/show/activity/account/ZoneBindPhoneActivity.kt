/*
 * Runs one screen for three phone-number flows: binding a phone, changing the bound phone, and
 * recovering an account by SMS code. The launch mode comes from the bind_type extra and is cached
 * in bindType, which initView, submitCode and onDestroy then read. Input goes to a lazily attached
 * ZoneBindPhonePresenter, which calls back through BindPhoneView: notifyBindSuccess,
 * showBindLimitDialog, or onUserInfoLoaded to confirm logging in to a found account. Only in
 * recovery mode is the activity on the event bus, so a bindPhone error with code 110110 returns as
 * a TextPair event and is shown as a dialog.
 */
package com.privetix.usercenter.mine.show.activity.account

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.view.View
import android.widget.TextView
import com.google.gson.reflect.TypeToken
import com.privetix.skeleton.modules.dynamic.entity.BaseUserInfo
import com.privetix.usercenter.R
import com.privetix.usercenter.login.view.InputView
import com.privetix.usercenter.mine.show.entity.UserAccountInfo
import com.privetix.usercenter.mine.show.presenter.ZoneBindPhonePresenter
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import unnamed.AppContext
import unnamed.BindPhoneView
import unnamed.DialogBuilder
import unnamed.EventPoster
import unnamed.LoginSession
import unnamed.PhonePresenter
import unnamed.ResultListener
import unnamed.StringUtils
import unnamed.TextPair
import unnamed.ThreadRunner
import unnamed.ToastUtils

/**
 * 绑定手机页面
 */
class ZoneBindPhoneActivity : AbsSmsActivity(), BindPhoneView {
    companion object {
        const val EXTRA_MOBILE = "extra_mobile"//手机号
        const val EXTRA_BIND_TYPE = "bind_type"//页面进来的类型
        const val EXTRA_NEED_TO_JUMP_SHOW_ACTIVITY = "need_to_jump_show_activity"
        const val TYPE_BIND_PHONE = 1//绑定手机号
        const val TYPE_MODIFY_BINDING = 2//修改绑定
        const val TYPE_FIND_BACK = 3//找回账号

        /**
         * No bind_type extra is added, so the page opens in TYPE_BIND_PHONE mode, and
         * ZoneShowBindPhoneActivity opens after a successful bind.
         */
        fun createShowIntent(context: Context): Intent {
            return createIntent(context, true)
        }

        /**
         * Passing false makes finishBinding set RESULT_OK for the caller instead of opening the
         * show page.
         */
        fun createIntent(context: Context, needToJump: Boolean): Intent {
            val intent = Intent(context, ZoneBindPhoneActivity::class.java)
            intent.putExtra(EXTRA_NEED_TO_JUMP_SHOW_ACTIVITY, needToJump)
            addNewTaskFlag(context, intent)
            return intent
        }

        /**
         * The need-to-jump extra is not set here, so mNeedToJump falls back to true.
         */
        fun createFindBackAccountIntent(context: Context): Intent {
            val intent = Intent(context, ZoneBindPhoneActivity::class.java)
            intent.putExtra(EXTRA_BIND_TYPE, TYPE_FIND_BACK)
            addNewTaskFlag(context, intent)
            return intent
        }

        fun createModifyIntent(context: Context): Intent {
            val intent = Intent(context, ZoneBindPhoneActivity::class.java)
            intent.putExtra(EXTRA_BIND_TYPE, TYPE_MODIFY_BINDING)
            addNewTaskFlag(context, intent)
            return intent;
        }

        /**
         * A non-Activity context such as the application needs FLAG_ACTIVITY_NEW_TASK to start an
         * activity; the assignment replaces any flags already set on the intent.
         */
        private fun addNewTaskFlag(context: Context, intent: Intent) {
            if (context !is Activity) {
                intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK
            }
        }
    }

    override fun getActionBarTitle(): String {
        // Stores the mode in bindType as a side effect; an intent without the extra falls back to
        // TYPE_BIND_PHONE.
        bindType = intent.getIntExtra(EXTRA_BIND_TYPE, TYPE_BIND_PHONE)
        return when {
            bindType == TYPE_FIND_BACK -> "找回账号"
            bindType == TYPE_MODIFY_BINDING -> "修改绑定"
            else -> "绑定手机"
        }
    }

    /**
     * -1 means the mode has not been read from the intent yet; getRequestType tests for exactly
     * this value.
     */
    private var bindType = -1

    override fun initView() {
        super.initView()
        // The isRegistered check stops a second initView from registering twice; onDestroy
        // unregisters under the same condition.
        if (bindType == TYPE_FIND_BACK && !EventPoster.isRegistered(this)) {
            EventPoster.register(this)
        }
        if (bindType == TYPE_FIND_BACK) {
            findViewById<InputView>(R.id.input_view_phone).setTextHint("请输入绑定星辰互动账号的手机号")
        } else {
            findViewById<InputView>(R.id.input_view_phone).setTextHint("手机号码")
        }
        // While bindType is still -1 no branch matches, and the tip keeps its layout text.
        when (bindType) {
            TYPE_BIND_PHONE -> findViewById<TextView>(R.id.tv_phone_not_bind_tip).text =
                    "绑定手机号可以最大程度保障你的账号安全，以及可以通过手机号找回账号"
            TYPE_MODIFY_BINDING -> {
                findViewById<TextView>(R.id.tv_phone_not_bind_tip).text =
                        "绑定手机号可以最大程度保障你的账号安全，以及可以通过手机号找回账号"
                val alreadyBoundNumberTip = "当前绑定的手机号为${intent.getStringExtra(EXTRA_MOBILE)}，更换后你可以使用新的手机号找回账号"
                // Replaces the generic tip set just above with text naming the currently bound
                // number.
                findViewById<TextView>(R.id.tv_phone_not_bind_tip).text = alreadyBoundNumberTip
            }
            TYPE_FIND_BACK -> findViewById<TextView>(R.id.tv_phone_not_bind_tip).text =
                    "通过已绑定星辰互动账号的手机号可以找回账号。"
        }
    }

    override fun getLayoutId(): Int {
        return 0
    }

    override fun getBindPresenter(): PhonePresenter {
        return mPresenter
    }

    /**
     * Maps the mode to the request code: 2 for recovery, 1 otherwise, so TYPE_MODIFY_BINDING (2)
     * gives 1.
     */
    override fun getRequestType(): Int {
        if (bindType == -1) {
            bindType = intent.getIntExtra(EXTRA_BIND_TYPE, TYPE_BIND_PHONE)
        }
        return when {
            bindType == TYPE_FIND_BACK -> 2
            else -> 1
        }
    }

    /**
     * The mobile and umsCode parameters are not used; both fields are read again and trimmed of
     * characters up to and including the space character.
     */
    override fun submitCode(mobile: String, umsCode: String) {
        if (bindType == TYPE_FIND_BACK) {
            mPresenter.submitFindBackCode(findViewById<InputView>(R.id.input_view_phone).text.trim { it <= ' ' },
                    findViewById<InputView>(R.id.input_view_check_num).text.trim { it <= ' ' })
        } else {
            mPresenter.submitBindCode(findViewById<InputView>(R.id.input_view_phone).text.trim { it <= ' ' },
                    findViewById<InputView>(R.id.input_view_check_num).text.trim { it <= ' ' })
        }
    }

    /**
     * Created on first use from getBindPresenter or submitCode, so the presenter is attached to
     * the presenter manager at that point.
     */
    private val mPresenter by lazy {
        ZoneBindPhonePresenter().apply {
            attachView(getPresenterManager(), activity)
        }
    }

    /**
     * The text tells the user a new number can be bound only 72 hours after the last binding.
     */
    override fun showBindLimitDialog() {
        val dialogBuilder = DialogBuilder()
                .setTitle("ヽ(￣▽￣)ﾉ 请不要频繁操作哦~")
                .setMessage("绑定后过72小时，才可以更换绑定手机号。")
                .setSingleButtonText("知道了")
        AppContext.components().dialogService.createDialog(activity, dialogBuilder)
    }

    /**
     * Found account and current account are compared by bidFormat. If isVerified is true, the
     * message is empty for the same account and warns of logout for a different one. If it is
     * false, the warning says the current account cannot be recovered, and the negative button
     * reopens the bind page. Example: found 1001, current 1001, verified, so no message.
     */
    override fun onUserInfoLoaded(entity: BaseUserInfo?) {
        AppContext.components().refreshStore.put("zone_mine_page_refresh_key", true)
        val nickname = entity?.nickname ?: ""
        val bid = entity?.bidFormat ?: ""
        val userNickname = AppContext.components().accountManager.userInfo.nickname
        val bidFormat = AppContext.components().accountManager.userInfo.bidFormat
        val sameAccount = bid == bidFormat
        val sameAccountLogin = AppContext.components().accountManager.isVerified
        val title = "确定在本机登录星辰互动账号：$nickname(ID：$bid)？"
        var message = ""
        val rightButtonText: String
        if (sameAccountLogin) {
            rightButtonText = "我再想想"
            message = if (!sameAccount) {
                "登录后，当前星辰互动账号：$userNickname(ID：$bidFormat)将自动退出，通过已绑定该星辰互动账号的手机号即可找回。"
            } else {
                ""
            }
        } else {
            rightButtonText = "绑定手机号"
            message = "当前星辰互动账号：$userNickname(ID：$bidFormat)还没绑定手机号，登录新账号后将退出，且无法再找回。"
        }
        val dialogBuilder = DialogBuilder()
                .setTitle(title)
                .setCancelable(false)
                .setMessage(message)
                .setCenter(true)
                .setNegativeText(rightButtonText)
                .setPositiveText("确定登录")
        val dialog = AppContext.components().dialogService.createDialog(this, dialogBuilder)
        // If the account is not verified, 绑定手机号 reopens this page with default extras, so it
        // opens in bind-phone mode. This instance then finishes.
        dialog.onNegativeListener = View.OnClickListener {
            if (!sameAccountLogin) {
                val intent = Intent(activity, ZoneBindPhoneActivity::class.java)
                startActivity(intent)
                finish()
            }
            dialog.cancel()
        }
        // The positive button binds to the found account's raw bid, or to an empty string when
        // entity is null.
        dialog.onPositiveListener = View.OnClickListener {

            AppContext.components().userCenterRouter.accountApi.bindPhone(this@ZoneBindPhoneActivity, entity?.bid ?: "", object : ResultListener<String>() {
                override fun onSuccess(entity: String) {
                    val preferenceKey = "user_account_list"
                    // Saved accounts are a JSON list under user_account_list; an empty string
                    // means nothing is stored yet.
                    val accountListJsonStr = AppContext.components().preferences.getString(preferenceKey, "")
                    val accountList = ArrayList<UserAccountInfo>()
                    if (!StringUtils.isEmpty(accountListJsonStr)) {
                        accountList.addAll(AppContext.components().jsonParser.fromJson(accountListJsonStr, object : TypeToken<ArrayList<UserAccountInfo>>() {}))
                    }
                    if (!accountList.isEmpty()) {
                        // the last entry of the current account is replaced by a fresh one at the top
                        var index = -1
                        // The loop keeps the last matching position. With the list [A, B, A] and
                        // current user A, index 2 is removed and the first A remains.
                        accountList.forEachIndexed { position, accountInfo ->
                            if (accountInfo.bid == AppContext.accountManager().userId) {
                                index = position
                            }
                        }
                        if (index != -1) {
                            accountList.removeAt(index)
                        }
                    }
                    // The current user is reinserted at position 0 with the session's access
                    // token, so the newest login is listed first.
                    accountList.add(0, UserAccountInfo(AppContext.accountManager().userId,
                            LoginSession.getInstance().accessToken,
                            AppContext.accountManager().userInfo.nickname,
                            AppContext.accountManager().userInfo.portraits))
                    AppContext.components().preferences.put(preferenceKey, AppContext.components().jsonParser.toJson(accountList))
                    // Updates the cached user info locally so screens reading isBindMobile see the
                    // phone as bound.
                    AppContext.components().accountManager.userInfo.isBindMobile = 1
                    ToastUtils.showToast(activity, "登录成功")
                    dialog.cancel()
                    finish()
                }

                override fun onError(errorCode: Int, msg: String) {
                    dialog.hideLoading()
                    // For 110110 the dialog closes and the message is posted on the bus;
                    // onMessageEvent receives it only in recovery mode. Other codes keep the
                    // dialog open with loading hidden.
                    if (errorCode == 110110) {
                        dialog.cancel()
                        EventPoster.post(TextPair(msg, "phone_find_back"))
                    } else {
                        ToastUtils.showToast(this@ZoneBindPhoneActivity, "登录异常，请重试")
                    }
                }

            })
        }
    }

    /**
     * Flags the account-safety and mine pages for refresh, then runs finishBinding after 2000 ms.
     */
    override fun notifyBindSuccess() {
        notifyResult(true, 161, "绑定成功！")
        AppContext.components().accountManager.userInfo.isBindMobile = 1
        AppContext.components().refreshStore.put("zone_account_safe_page_refresh_key", true)
        AppContext.components().refreshStore.put("zone_mine_page_refresh_key", true)
        ThreadRunner.runDelayed({ finishBinding() }, 2000)
    }

    /**
     * Finishes in both cases: either after starting the show page, or after setting RESULT_OK for
     * the caller.
     */
    private fun finishBinding() {
        if (mNeedToJump) {
            startActivity(Intent(this, ZoneShowBindPhoneActivity::class.java))
        } else {
            setResult(Activity.RESULT_OK)
        }
        finish()
    }

    /**
     * MAIN thread mode creates the dialog on the UI thread wherever the event was posted; other
     * TextPair events are ignored.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onMessageEvent(event: TextPair) {
        if (event.method == "phone_find_back") {
            AppContext.components().dialogService.createDialog(this, DialogBuilder().setTitle(event.text).setSingleButtonText("我知道了").setCancelable(false).setOutsideCancelable(false).setShowClose(true))
        }
    }

    /**
     * Unregisters before super.onDestroy under the same recovery-mode check used in initView.
     */
    override fun onDestroy() {
        if (bindType == TYPE_FIND_BACK && EventPoster.isRegistered(this)) {
            EventPoster.unregister(this)
        }
        super.onDestroy()
    }

    /**
     * Gives the listener lambdas and anonymous objects below a short reference to this activity.
     */
    private val activity by lazy { this }

    /**
     * Defaults to true when the extra is absent, so only createIntent(context, false) leads to the
     * RESULT_OK path.
     */
    private val mNeedToJump: Boolean by lazy {
        intent.getBooleanExtra(EXTRA_NEED_TO_JUMP_SHOW_ACTIVITY, true)
    }
}
