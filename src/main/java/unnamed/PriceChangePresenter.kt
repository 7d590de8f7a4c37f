/*
 * Sends activationMyQuota with the new and current numbers and reports the result to the view.
 * Loading is shown when the request is subscribed and hidden on success and on error. Code 0 shows
 * success and -1 an error, both with the server's msg. Other codes and stream failures show an
 * error with an empty string.
 */
package unnamed

class PriceChangePresenter : BasePresenter<PriceChangeView>() {

    private val bussiness: UserCenterRepository by lazy {
        UserCenterRepository(SkeletonDI.appCmp().dataApi(), SkeletonDI.appCmp().networkApi())
    }

    fun changePriceNumber(newPriceNumber: String, priceNumber: String) {
        // doOnSubscribe makes the loading state appear only once the request actually starts.
        val changePricenumber = bussiness.activationMyQuota(newPriceNumber, priceNumber).doOnSubscribe {
            view.setLoading(true)
        }

        val subscription = RxSubscriptions.subscribe(changePricenumber,
                onError = {
                    HunterLogger.log("burning", it.toString())
                    view.setLoading(false)
                    view.showPriceError("")
                }) {
            view.setLoading(false)
            when (it.code) {
                0 -> {
                    view.showPriceSuccess(it.msg)
                }
                -1 -> {
                    view.showPriceError(it.msg)
                }
                else -> {
                    view.showPriceError("")
                }
            }
        }
        addDisposable(DisposableWrapper(subscription))
    }
}
