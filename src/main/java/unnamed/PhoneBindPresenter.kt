/*
 * Validates a phone number and SMS code, then sends verify codes, binds the phone and verifies the
 * account through the account API, reporting each outcome to the view. The two Rx requests are
 * observed on the main thread, show loading on subscribe and hide it in their handlers, and their
 * disposables go to the base presenter through addRequest. Account verification instead uses a
 * callback-style API call.
 */
package unnamed

import android.content.Context
import com.privetix.skeleton.manager.NetworkManager
import io.reactivex.rxkotlin.subscribeBy

open class PhoneBindPresenter : BasePresenter<PhoneBindContract.View>(), PhoneBindContract.Presenter {

    /**
     * Resolved on first use, so the account API is looked up once per presenter.
     */
    private val business by lazy { AppComponents.get().userCenterMod().getAccountApi() }

    /**
     * Network is checked first, so offline input reports a network error even when the number is
     * empty. Only a length under 11 is rejected: "1380013800" (10 chars) fails, while longer or
     * non-digit strings pass.
     */
    protected fun isPhoneValid(phone: String): Boolean {
        return when {
            NetworkManager.getInstance().isNetworkAvailable().not() -> {
                view.showNetworkError()
                false
            }
            phone.isEmpty() -> {
                view.showError("手机号不能为空")
                false
            }
            phone.length < 11 -> {
                view.showError("手机号格式不正确！")
                false
            }
            else -> {
                true
            }
        }
    }

    /**
     * Only codes shorter than 4 characters are rejected; content is not checked.
     */
    protected fun isCodeValid(code: String): Boolean {
        return when {
            code.length < 4 -> {
                view.showError("验证码格式不正确")
                false
            }
            else -> {
                true
            }
        }
    }

    override fun requestVerifyCode(verifyType: Int, phoneNo: String) {
        if (isPhoneValid(phoneNo)) {
            // observeOn delivers callbacks on the main thread, where the view calls run; loading
            // starts when the request is subscribed.
            val rx = business.getVerifyText(verifyType, phoneNo).observeOn(ThreadRunner.mainThread())
                    .doOnSubscribe { view.showLoading(true) }

            val disposable = rx.subscribeBy(
                    onError = {
                        view.showLoading(false)
                        view.showToast(it.message ?: "验证码短信发送失败")
                    },
                    onNext = {
                        view.showLoading(false)
                        view.onCodeSent()
                        view.showMessage("验证码短信发送成功")
                    }
            )
            // Registers the subscription with the base presenter.
            addRequest(DisposableRequestHandle(disposable))
        }
    }

    override fun bindPhone(phoneNum: String, code: String) {
        if (isPhoneValid(phoneNum) && isCodeValid(code)) {
            val rx = business.getUserStatus(phoneNum, code).observeOn(ThreadRunner.mainThread())
                    .doOnSubscribe { view.showLoading(true) }

            // A -2 code means the binding limit was hit, whether it arrives as a thrown error or
            // as a result code; other failures toast the message or a default text.
            val disposable = rx.subscribeBy(
                    onError = {
                        view.showLoading(false)
                        if (JsonUtil.getErrorCode(it) == -2) {
                            view.showBindLimitDialog()
                        } else {
                            view.showToast(it.message ?: "手机绑定失败")
                        }
                    },
                    onNext = { result ->
                        if (result.code != 0) {
                            view.showLoading(false)
                            if (result.code == -2) {
                                view.showBindLimitDialog()
                            } else
                                view.showToast(result.message ?: "手机绑定失败")
                        } else {
                            view.showLoading(false)
                            view.notifyBindSuccess()
                        }
                    })
            this.addRequest(DisposableRequestHandle(disposable))
        }
    }

    /**
     * Passes isRetry true and isFetchDataAsync false. Error 40001 opens a re-login dialog, 110110
     * posts the message and type as a TextPair event, and any other code hides loading and shows
     * the message.
     */
    override fun verifyAccount(context: Context, type: String, phoneNum: String, umsCode: String) {
        if (isPhoneValid(phoneNum) && isCodeValid(umsCode)) {
            view.showLoading(true)
            requestVerifyAccount(context, type, phoneNum, umsCode, object : ResultListener<String>() {
                override fun onError(errorCode: Int, message: String) {
                    if (errorCode == 40001) {
                        AppComponents.get().dialogService.createDialog(context, DialogBuilder()
                                .setMessage("当前帐号已在其他设备上登录，如非本人操作，请及时重新登录并修改密码。")
                                .setSingleButtonText("重新登录")
                        )
                    } else if (errorCode == 110110) {
                        EventPoster.post(TextPair(message, type))
                    } else {
                        view.showLoading(false)
                        view.showError(message)
                    }
                }

                override fun onSuccess(entity: String) {
                    view.showLoading(false)
                    view.notifyBindSuccess()
                }
            }, true, false)
        }
    }

    /**
     * Looks up the account API again instead of using the lazy field, and forwards every argument
     * unchanged.
     */
    private fun requestVerifyAccount(context: Context, type: String, phoneNum: String, umsCode: String,
                                     callback: ResponseCallback<String>, isRetry: Boolean, isFetchDataAsync: Boolean) {
        AppComponents.get().userCenterMod().getAccountApi()
                .verifyAccountWithFlags(context, phoneNum, umsCode, callback, isRetry, isFetchDataAsync)
    }
}
