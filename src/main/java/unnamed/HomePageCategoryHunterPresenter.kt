package unnamed

import android.arch.lifecycle.Lifecycle
import android.arch.lifecycle.LifecycleObserver
import android.arch.lifecycle.LifecycleOwner
import android.arch.lifecycle.OnLifecycleEvent
import com.privetix.lieyou.homepagelib.entity.CategoryDelegateEntity
import com.privetix.lieyou.homepagelib.entity.CategoryQuickFilterBean
import com.privetix.skeleton.modules.homepage.entity.HomePageCategoryConfigInfoEntity
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.disposables.Disposable
import io.reactivex.rxkotlin.addTo
import io.reactivex.rxkotlin.subscribeBy

/**
 * Loads a category's hunters page by page with the sex, sort, filter and quick-filter tag chosen,
 * and the category's quick-filter tags and filter config.
 */
class HomePageCategoryHunterPresenter {

    companion object {
        const val PAGE_SIZE = 20
        const val NO_TAG = -1
    }

    val dataList = ArrayList<CategoryDelegateEntity>()
    var categoryId = ""
        private set
    private var service = ""
    private var sex = 0
    var sort = 0
        private set
    private var filters: Map<String, String> = emptyMap()
    private var selectedTagId = NO_TAG
    private var quickFilters: List<CategoryQuickFilterBean> = emptyList()
    private var page = 1
    private var configLoaded = false
    /** The hunters already counted as shown since the list was last loaded. */
    private val exposed = HashSet<String>()
    private var view: HunterCategoryView? = null
    private var listRequest: Disposable? = null
    private val requests = CompositeDisposable()
    private val api by lazy { CategoryHunterApi() }

    /** The view is dropped and the requests cancelled when the owner is destroyed. */
    fun attachView(owner: LifecycleOwner, view: HunterCategoryView) {
        this.view = view
        owner.lifecycle.addObserver(object : LifecycleObserver {
            @OnLifecycleEvent(Lifecycle.Event.ON_DESTROY)
            fun onDestroy() {
                requests.clear()
                this@HomePageCategoryHunterPresenter.view = null
            }
        })
    }

    /** A new category starts with no filter, tag, sex or sort, and loads its filter config again. */
    fun setCategory(categoryId: String, service: String) {
        this.categoryId = categoryId
        this.service = service
        sex = 0
        sort = 0
        filters = emptyMap()
        selectedTagId = NO_TAG
        configLoaded = false
        view?.setSexFilter(0)
    }

    fun setSex(sex: Int) {
        this.sex = sex
    }

    fun setSort(sort: Int, name: String) {
        this.sort = sort
        view?.showSortName(name)
        view?.scrollToTopAndRefresh()
    }

    fun setFilter(filters: Map<String, String>) {
        this.filters = filters
        view?.scrollToTopAndRefresh()
    }

    /** Choosing the selected tag again clears the choice. */
    fun selectQuickFilter(bean: CategoryQuickFilterBean) {
        selectedTagId = if (bean.id == selectedTagId) NO_TAG else bean.id
        quickFilters.forEach { it.isSelected = false }
        view?.showQuickFilters(quickFilters, selectedTagId)
    }

    /** Loads the first page again, and the filter config if this category has none yet. */
    fun loadData() {
        if (!configLoaded) {
            loadFilterConfig()
        }
        requestPage(1)
    }

    /** Loads the first page when refreshing, else the next one. */
    fun loadList(refresh: Boolean) {
        requestPage(if (refresh) 1 else page + 1)
    }

    fun loadQuickFilters() {
        api.getQuickFilters(categoryId)
            .subscribeBy(
                onNext = {
                    quickFilters = it
                    view?.showQuickFilters(it, selectedTagId)
                },
                onError = { Logger.log("HomePageCategoryHunterPresenter", "quick filters: $it") }
            ).addTo(requests)
    }

    /** Counts the hunters shown whole once each, from the first to the last position. */
    fun onVisibleRangeChanged(first: Int, last: Int) {
        if (first < 0 || last < first) {
            return
        }
        for (position in first..minOf(last, dataList.size - 1)) {
            val item = dataList[position]
            if (item.viewType == CategoryDelegateEntity.TYPE_HUNTER && exposed.add(item.userId)) {
                CategoryStatistics.recordExposure(categoryId, item.userId)
            }
        }
    }

    private fun loadFilterConfig() {
        api.getFilterConfig(categoryId)
            .subscribeBy(
                onNext = {
                    configLoaded = true
                    view?.showFilterConfig(it, true)
                },
                onError = { Logger.log("HomePageCategoryHunterPresenter", "filter config: $it") }
            ).addTo(requests)
    }

    private fun requestPage(requestedPage: Int) {
        // A newer request replaces the one still open, so an old answer cannot overwrite the list.
        listRequest?.let { requests.remove(it) }
        listRequest = api.getHunters(categoryId, service, sex, sort, selectedTagId, filters, requestedPage, PAGE_SIZE)
            .subscribeBy(
                onNext = { list ->
                    if (requestedPage == 1) {
                        dataList.clear()
                        exposed.clear()
                    }
                    dataList.addAll(list)
                    page = requestedPage
                    view?.showList(dataList)
                    view?.showContent()
                    if (list.size < PAGE_SIZE) {
                        view?.stopLoadMore()
                    }
                },
                onError = {
                    // A server's code shows with the error; no answer at all (-1) shows the plain error.
                    val code = JsonUtil.getErrorCode(it)
                    when {
                        requestedPage > 1 -> view?.showLoadFailed(code)
                        it is ApiError -> view?.showErrorCode(code)
                        else -> view?.showError()
                    }
                }
            ).addTo(requests)
    }
}
