package com.privetix.usercenter.mine.show.presenter

import io.reactivex.rxkotlin.subscribeBy
import unnamed.AppComponents
import unnamed.DisposableRequestHandle
import unnamed.PhoneBindPresenter
import unnamed.ThreadRunner

/**
 * The presenter of ZoneBindPhoneActivity: PhoneBindPresenter's code and bind work, plus finding
 * back the account bound to a number.
 */
class ZoneBindPhonePresenter : PhoneBindPresenter() {

    /** A code that is no number reads as "0", which the code check refuses; its leading zeros stay. */
    fun submitBindCode(mobile: String, umsCode: String) {
        bindPhone(mobile, if (umsCode.toIntOrNull() == null) "0" else umsCode)
    }

    fun submitFindBackCode(mobile: String, umsCode: String) {
        val code = if (umsCode.toIntOrNull() == null) "0" else umsCode
        if (isPhoneValid(mobile) && isCodeValid(code)) {
            val disposable = AppComponents.get().userCenterMod().getAccountApi().getFindBackInfo(mobile, code)
                    .observeOn(ThreadRunner.mainThread())
                    .doOnSubscribe { view.showLoading(true) }
                    .subscribeBy(
                            onError = {
                                view.showLoading(false)
                                view.showToast(it.message ?: "账号找回失败")
                            },
                            onNext = {
                                view.showLoading(false)
                                view.onUserInfoLoaded(it.userData?.firstOrNull())
                            })
            addRequest(DisposableRequestHandle(disposable))
        }
    }
}
