package unnamed

import android.os.Handler
import android.os.Looper
import com.privetix.base.view.PresenterManager
import com.privetix.hunter.order.data.entity.TopSpeedOptionAreaEntity
import io.reactivex.Observable
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.schedulers.Schedulers

/**
 * Loads the quick order's options, level config and coupons from the server and checks an order
 * before payment, reporting each answer to the TopSpeedView on the main thread.
 */
class TopSpeedUpgradePresenter : PresenterManager.Detachable {

    private var view: TopSpeedView? = null
    private val disposables = CompositeDisposable()
    private val api by lazy { TopSpeedApi() }
    private val mainHandler = Handler(Looper.getMainLooper())
    private val mainThread = Schedulers.from { mainHandler.post(it) }

    fun attach(host: PresenterManager, view: TopSpeedView) {
        this.view = view
        host.add(this)
    }

    override fun detach() {
        disposables.clear()
        view = null
    }

    /**
     * Loads the first step's categories; the loading overlay shows until they arrive, and the
     * error overlay, with its retry, when none do.
     */
    fun reset() {
        view?.showLoading(true)
        onMain(api.getOptions(), { options ->
            view?.showLoading(false)
            if (options.isEmpty()) view?.showError(true) else view?.showOptions(options)
        }, { view?.showError(true) })
    }

    /**
     * Loads the levels of the chosen category and segment for the second step.
     */
    fun selectOption(categoryId: Int, segmentWeight: Int) {
        onMain(api.getLevelConfig(categoryId, segmentWeight), { config ->
            if (config.list.isEmpty()) view?.showConfigError("") else view?.showConfig(config)
        }, { view?.showConfigError(it.message ?: "") })
    }

    /**
     * Loads the coupons usable on an order of amount (in cents); without an answer the price
     * shows with no coupon.
     */
    fun calculatePrice(amount: Int, categoryId: Int, service: String) {
        onMain(api.getAvailableCoupons(amount, categoryId, service), { view?.showCoupons(it) },
                { view?.showCoupons(mutableListOf()) })
    }

    /**
     * Asks the server whether hunters can take the order. An answer the server refuses sends the
     * user back to the first step with its message.
     */
    fun submitOrder(categoryId: Int, configList: List<TopSpeedOptionAreaEntity>, levelConfigId: Int) {
        onMain(api.checkOrder(categoryId, configList, levelConfigId), { view?.showDialog(it.type, it.msg, it) }, {
            if (it is ApiError) view?.showErrorAndUpdatePanel(it.message ?: "") else view?.showToast("网络异常，请稍后再试")
        })
    }

    private fun <T> onMain(request: Observable<T>, onNext: (T) -> Unit, onError: (Throwable) -> Unit) {
        disposables.add(request.observeOn(mainThread).subscribe(onNext, onError))
    }
}
