package unnamed

import android.content.Context
import com.privetix.skeleton.modules.dynamic.entity.BaseUserInfo

/**
 * The phone binding screen and its presenter. The screen's side is also named BindPhoneView, the
 * presenter's side PhonePresenter.
 */
interface PhoneBindContract {
    interface View {
        fun showNetworkError()

        fun showError(message: String)

        fun showToast(message: String)

        fun showMessage(message: String)

        fun showLoading(show: Boolean)

        /** The SMS code went out: the send button counts down. */
        fun onCodeSent()

        /** The server refuses to change a binding this soon. */
        fun showBindLimitDialog()

        fun notifyBindSuccess()

        /** The account bound to the number, found for the find-back type. */
        fun onUserInfoLoaded(entity: BaseUserInfo?)
    }

    interface Presenter {
        fun requestVerifyCode(verifyType: Int, phoneNo: String)

        fun bindPhone(phoneNum: String, code: String)

        fun verifyAccount(context: Context, type: String, phoneNum: String, umsCode: String)
    }
}

typealias BindPhoneView = PhoneBindContract.View

typealias PhonePresenter = PhoneBindContract.Presenter
