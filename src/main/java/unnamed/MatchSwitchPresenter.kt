/*
 * Turns player matching on or off through the repository by sending 1 or 0. When the response code
 * is 0 it stores the same value in the account's user info. Any other code, or a stream error,
 * goes to view.showError.
 */
package unnamed

class MatchSwitchPresenter : BasePresenter<MatchSwitchView>() {

    private val business: UserCenterRepository by lazy {
        UserCenterRepository(SkeletonDI.appCmp().dataApi(), SkeletonDI.appCmp().networkApi())
    }

    fun stopMatching() {
        setMatchingSwitch(false)
    }

    fun startMatching() {
        setMatchingSwitch(true)
    }

    private fun setMatchingSwitch(isStartMatching: Boolean) {
        val value = if (isStartMatching) 1 else 0
        val openOrCloseRx = business.openOrCloseMatchingPlayer(value)
        val openOrCloseSubscription = RxSubscriptions.subscribe(
                openOrCloseRx, onError = { view.showError(it.message) }, onComplete = {}, onSuccess = {
            if (it.code == 0) {
                SkeletonDI.appCmp().accountManager.accountUserInfo.setMacthSwitch(value)
            } else {
                view.showError(it.msg)
            }
        }
        )
        // Handing the subscription to addDisposable ties its lifetime to the presenter's
        // disposables.
        addDisposable(DisposableWrapper(openOrCloseSubscription))
    }
}
