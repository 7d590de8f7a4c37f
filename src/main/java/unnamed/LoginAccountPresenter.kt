/*
 * Logs in with a user ID built from the entered bid. On success it adds that account to the stored
 * account list kept under AccountListActivity's key, if it is not already there. Errors are only
 * toasted.
 */
package unnamed

import android.content.Context
import android.text.TextUtils

import com.privetix.usercenter.R
import com.privetix.usercenter.mine.show.activity.account.AccountListActivity
import com.privetix.usercenter.mine.show.entity.AccountInfo

import java.util.ArrayList

class LoginAccountPresenter(val context: Context) : BasePresenter<LoginAccountView>() {

    fun login(bid: String, pwd: String) {
        var userId: String
        // A bid of up to 6 characters gets "10000" prepended ("1234" becomes "100001234"). 7 or 8
        // characters get "100". Anything longer returns without a login call or any view update.
        if (bid.length <= 6) {
            userId = "10000" + bid
        } else if (bid.length > 8) {
            return
        } else {
            userId = "100" + bid
        }
        SkeletonDI.appCmp().userCenterMod().accountApi.login(context, userId, pwd, object : ResultListener<String>(), ResponseCallback<String> {
            override fun onSuccess(data: String?) {
                SkeletonDI.appCmp().toast().show(SkeletonDI.appCmp().context().getString(R.string.uc_login_suc))
                //保存账号，不存密码。
                val accountList = ArrayList<AccountInfo>()
                val listStr = SkeletonDI.appCmp().settings().getString(AccountListActivity.getAccountListKey(), "")
                if (!TextUtils.isEmpty(listStr)) {
                    accountList.addAll(SkeletonDI.appCmp().json().fromJson(listStr, object : TypeToken<ArrayList<AccountInfo>> {}))
                }
                var isExist = false
                if (accountList.isNotEmpty()) {
                    for (account in accountList) {
                        // Scans every entry; isExist ends true if any stored bid equals the built
                        // userId.
                        isExist = account.bid == userId || isExist
                    }
                }
                // The new entry goes to the front, using nickname and portrait from
                // accountUserInfo, or empty strings when it is null.
                if (!isExist) {
                    val userInfo = SkeletonDI.accountManager().accountUserInfo
                    val nickname = userInfo?.nickname ?: ""
                    val headPic = userInfo?.getPortraitUrl(3) ?: ""
                    val newAccount = AccountInfo(userId, nickname, "", headPic)
                    accountList.add(0, newAccount)
                }
                // The list is saved even when unchanged, then the view finishes the login.
                SkeletonDI.appCmp().settings().putString(AccountListActivity.getAccountListKey(), SkeletonDI.appCmp().json().toJson(accountList))
                view.finishLogin()
            }

            override fun onError(ret: Int, msg: String?) {
                // The view is not told of the failure; a null message shows nothing.
                if (msg != null) SkeletonDI.appCmp().toast().show(msg)
            }

        })
    }
}
