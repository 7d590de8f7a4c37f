/*
 * Keeps an on-screen account list in sync with a JSON list stored in settings under
 * "user_account_list", and handles switching, adding and removing accounts. loadAccounts reads the
 * stored list, trims it to the account manager's level and shows it. switchAccount puts the chosen
 * account's token into the SDK and starts a login. On success it rebuilds the in-memory list; on
 * error it restores the token saved before the switch. The addingAccount flag, set by addAccount,
 * picks which success branch runs. removeAccount deletes by bid from both the stored list and the
 * in-memory list.
 */
package unnamed

import android.content.Context
import android.text.TextUtils

import com.privetix.skeleton.manager.NetworkManager
import com.privetix.usercenter.mine.show.entity.UserAccountInfo

import java.util.ArrayList

class AccountListPresenter : BasePresenter<AccountListView>() {

    // 切换前账号的accessToken
    private var accessToken: String = ""

    /**
     * switchAccount edits this list by position, so the index it receives must match this list's
     * order as last shown.
     */
    private var accountList = mutableListOf<UserAccountInfo>()

    /**
     * Cleared after a network failure, a success and an error alike, so adding mode lasts only one
     * switch attempt.
     */
    private var addingAccount = false

    /**
     * 加载本地保存的用户列表
     */
    fun loadAccounts() {
        // This local list shadows the field; the field is only replaced after trimming.
        val accountList = ArrayList<UserAccountInfo>()
        val listStr = SkeletonDI.appCmp().settings().getString("user_account_list", "")
        // If nothing is stored, nothing is shown and the field keeps its old contents.
        if (!TextUtils.isEmpty(listStr)) {
            accountList.addAll(SkeletonDI.appCmp().json().fromJson(listStr, object : TypeToken<ArrayList<UserAccountInfo>> {}))

            // 对账号列表进行限制，不能超过level对应的上限
            if (accountList.isNotEmpty()) {
                val level = SkeletonDI.accountManager().getLevel()
                // For example, with level 3 and five stored accounts, indexes 0 to 2 are kept and
                // storage is rewritten with those three.
                if (accountList.size > level) {
                    val oldList = ArrayList<UserAccountInfo>()
                    oldList.addAll(accountList.filterIndexed { index, _ ->
                        index < level
                    })

                    // 清除多余的缓存
                    SkeletonDI.appCmp().settings().putString("user_account_list", SkeletonDI.appCmp().json().toJson(oldList))

                    // Clearing first makes the field hold exactly the list passed to the view.
                    if (this.accountList.size > 0) { this.accountList.clear() }
                    this.accountList.addAll(oldList)
                    view.showAccounts(oldList)
                } else {
                    if (this.accountList.size > 0) { this.accountList.clear() }
                    this.accountList.addAll(accountList)
                    view.showAccounts(accountList)
                }
            }
        }
    }

    /**
     * 切换账号
     * type：切换账号方式来源
     */
    fun switchAccount(context: Context, type: String, index: Int, currentAccount: UserAccountInfo?) {
        // 没有网络时不允许直接跳转到登录页
        if (!NetworkManager.getInstance().isConnected) {
            // Resetting the flag here keeps a failed add from leaving the next switch in adding
            // mode.
            addingAccount = false
            view.showNetworkError()
            return
        }
        // 保存原本的accessToken
        accessToken = UCBSDKInit.getInstance().accessToken
        // 设置新的accessToken（账号对应的token）
        UCBSDKInit.getInstance().setAccessToken(currentAccount?.token)
        // Passes true and false as fromTourist and showConflictDialog. type and index are used
        // only inside the callback.
        requestLogin(context, type, index, object : ResultListener<String>(), ResponseCallback<String> {

            override fun onSuccess(sucString: String) {
                // Reads the stored list afresh rather than using the field.
                val listStr = SkeletonDI.appCmp().settings().getString("user_account_list", "")
                val accountList = ArrayList<UserAccountInfo>()
                if (!TextUtils.isEmpty(listStr)) {
                    accountList.addAll(SkeletonDI.appCmp().json().fromJson(listStr, object : TypeToken<ArrayList<UserAccountInfo>> {}))
                }

                // On a switch, the entry at index is replaced by the stored entry whose bid equals
                // the logged-in userId. If no entry matches, the list just shrinks by one. With
                // [A, B, C] and index 2, C is removed and the matching stored entry goes back in
                // at 2.
                if (!addingAccount) {
                    this@AccountListPresenter.accountList.removeAt(index)
                    // 用当前登录的账号替换列表中原位置的账号
                    var acInfo: UserAccountInfo? = null
                    for (account in accountList) {
                        if (account.bid == SkeletonDI.accountManager().userId) {
                            acInfo = account
                            break
                        }
                    }
                    if (acInfo != null) {
                        this@AccountListPresenter.accountList.add(index, acInfo)
                    }
                } else {
                    // 从本地缓存中移除列表第一个账号
                    val fAccount = this@AccountListPresenter.accountList.getOrNull(0)
                    var fIndex: UserAccountInfo? = null
                    if (fAccount != null) {
                        for (account in accountList) {
                            if (fAccount.bid == account.bid) {
                                fIndex = account
                                break
                            }
                        }
                        if (fIndex != null) {
                            accountList.remove(fIndex)
                        }
                    }
                    this@AccountListPresenter.accountList.removeAt(0)
                    SkeletonDI.appCmp().settings().putString("user_account_list", SkeletonDI.appCmp().json().toJson(accountList))
                }
                addingAccount = false
                // Shows the in-memory field, not the stored list just read.
                view.showAccounts(this@AccountListPresenter.accountList)
                view.hideLoading()
            }

            override fun onError(ret: Int, message: String) {
                UCBSDKInit.getInstance().setAccessToken(this@AccountListPresenter.accessToken)
                // Only this return code posts an AccountSwitchEvent carrying the message and type;
                // all errors show the login error.
                if (ret == 110110) {
                    val event = AccountSwitchEvent(message, type)
                    EventPoster.post(event)
                }
                addingAccount = false
                view.showLoginError()
            }

        }, true, false)
    }

    /**
     * 登录其他账号
     */
    private fun requestLogin(context: Context, type: String, index: Int, listener: ResponseCallback<String>?, fromTourist: Boolean, showConflictDialog: Boolean) {
        // Forwards only the listener and the two flags; type and index are not used here.
        SkeletonDI.appCmp().userCenterMod().accountApi.startLogin(context, listener, fromTourist, showConflictDialog)
    }

    private fun saveNewUserFlag(flag: Int) {
        SkeletonDI.appCmp().prefs().putInt("USER_CENTER_IS_NEW_USER", flag)
    }

    // 执行登录操作
    fun addAccount(context: Context, accountInfo: UserAccountInfo?) {
        // The flag must be set before calling switchAccount so onSuccess takes the adding branch.
        // Index 1 and type "account_list" are fixed.
        addingAccount = true
        switchAccount(context, "account_list", 1, accountInfo)
    }

    fun removeAccount(accountInfo: UserAccountInfo?) {
        val accountList = ArrayList<UserAccountInfo>()
        val listStr = SkeletonDI.appCmp().settings().getString("user_account_list", "")
        if (!TextUtils.isEmpty(listStr)) {
            accountList.addAll(SkeletonDI.appCmp().json().fromJson(listStr, object : TypeToken<ArrayList<UserAccountInfo>> {}))
            // 从列表里删除指定账号
            var index = -1
            // If several entries match, the last match wins; only that one is removed from
            // storage, while the field drops every entry with that bid.
            accountList.forEachIndexed { ix, ai ->
                if (ai.bid == accountInfo?.bid) {
                    index = ix
                }
            }
            if (index != -1) {
                accountList.removeAt(index)
                this.accountList.removeAll { it.bid == accountInfo?.bid }
                SkeletonDI.appCmp().settings().putString("user_account_list", SkeletonDI.appCmp().json().toJson(accountList))
                // Shows the stored list after removal. If no bid matched, nothing is saved or
                // shown.
                view.showAccounts(accountList)
            }
        }
    }
}
