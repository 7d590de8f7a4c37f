/*
 * Shows a category's paged list of hunter entries, with sex buttons, a sort dialog, a filter
 * dialog and a row of quick-filter chips. The fragment reads the category id and service from its
 * arguments, hands them to the presenter and starts the loads. The presenter answers through the
 * HunterCategoryView callbacks such as showList, showQuickFilters and setLoading. Each user choice
 * is stored in the presenter first and then triggers autoRefresh(), whose refresh listener calls
 * loadData(). Both dialogs receive the same presenter, so what they select lands in the same state
 * the list is loaded from.
 */
package unnamed

import android.os.Build
import android.os.Bundle
import android.support.v7.widget.LinearLayoutManager
import android.support.v7.widget.RecyclerView
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.TextView
import com.privetix.lieyou.homepagelib.R
import com.privetix.lieyou.homepagelib.activity.InconsistencyLinearLayoutManager
import com.privetix.lieyou.homepagelib.entity.CategoryDelegateEntity
import com.privetix.lieyou.homepagelib.entity.CategoryQuickFilterBean
import com.privetix.skeleton.modules.homepage.entity.HomePageCategoryConfigInfoEntity
import com.privetix.ui.smartrefresh.LieYouSmartRefreshLayout
import com.privetix.ui.statusview.AllStatusLayout
import me.drakeet.multitype.MultiTypeAdapter

/**
 * Implements the chip click callback (onQuickFilterSelected) and the view interface the presenter
 * drives after attachView in onCreate.
 */
class HomePageCategoryHunterFragment : BaseFragment(),
    CategoryQuickFilterDelegate.CategoryQuickFilterListener, HunterCategoryView {

    /**
     * Set in initViews; the scroll listener reads it with ?. so a null value falls back to
     * position 0.
     */
    private var layoutManager: InconsistencyLinearLayoutManager? = null
    private val mPresenter: HomePageCategoryHunterPresenter by lazy {
        HomePageCategoryHunterPresenter()
    }
    /**
     * Built lazily from the presenter's dataList on first use in initViews, so the adapter and
     * presenter start from that same list object.
     */
    private val mAdapter: MultiItemTypeAdapter<CategoryDelegateEntity> by lazy {
        MultiItemTypeAdapter<CategoryDelegateEntity>(activity, mPresenter.dataList)
    }

    /**
     * Reads mPresenter.categoryId when first used in initViews, which runs after setCategory in
     * onViewCreated, so the delegate gets the id set there.
     */
    private val itemCategoryHunterDelegate: ItemCategoryHunterInfoDelegateKotlin by lazy {
        ItemCategoryHunterInfoDelegateKotlin(activity?.supportFragmentManager, mPresenter.categoryId)
    }
    /**
     * Filled by newInstance; if the fragment was built another way these are null and
     * onViewCreated passes "" instead.
     */
    private val categoryId: String? by lazy {
        arguments?.getString("intent_key_category_id")
    }
    private val categoryName: String? by lazy {
        arguments?.getString("intent_key_category_name")
    }
    private val service: String? by lazy {
        arguments?.getString("intent_key_service")
    }
    /**
     * Lazy so that quickFilterBeans, declared below, is already initialised when the adapter is
     * built.
     */
    private val mTagAdapter: MultiTypeAdapter by lazy {
        MultiTypeAdapter(quickFilterBeans)
    }
    /**
     * The one list the chip adapter shows; showQuickFilters refills it in place.
     */
    private val quickFilterBeans: ArrayList<CategoryQuickFilterBean> = ArrayList()

    /**
     * Created on first show and tied to the presenter before use, so its choices reach the same
     * presenter.
     */
    private val sortDialog: CategorySortDialog by lazy {
        val sortDialog = CategorySortDialog()
        sortDialog.setPresenter(mPresenter)
        sortDialog
    }
    private val filterDialog: CategoryFilterDialog by lazy {
        val filterDialog = CategoryFilterDialog()
        filterDialog.setPresenter(mPresenter)
        filterDialog
    }


    companion object {
        /**
         * The three keys written here are the ones the lazy fields above read back.
         */
        fun newInstance(categoryId: String, categoryName: String, service: String): HomePageCategoryHunterFragment {
            val fragment = HomePageCategoryHunterFragment()
            val args = Bundle()
            args.putString("intent_key_category_id", categoryId)
            args.putString("intent_key_category_name", categoryName)
            args.putString("intent_key_service", service)
            fragment.arguments = args
            return fragment
        }
    }


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        mPresenter.attachView(lifecycleOwner, this)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return inflater.inflate(R.layout.fragment_category_hunter, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The status layout shows loading before any request starts; the presenter's callbacks
        // later replace it.
        setLoading(true)
        // Must come before initViews because itemCategoryHunterDelegate reads the presenter's
        // categoryId when it is first created there.
        mPresenter.setCategory(categoryId ?: "", service ?: "")
        mPresenter.loadData()
        mPresenter.loadQuickFilters()
        initViews()
        initFilterListeners()
    }


    private fun initViews() {
        layoutManager = InconsistencyLinearLayoutManager(SkeletonDI.appCmp().applicationContext(), RecyclerView.VERTICAL, false)
        view!!.findViewById<RecyclerView>(R.id.ptr_hunter_list).layoutManager = layoutManager
        mAdapter.addItemViewDelegate(itemCategoryHunterDelegate)
        view!!.findViewById<RecyclerView>(R.id.ptr_hunter_list).adapter = mAdapter

        // Load-more asks for the next page with loadList(false), while pull-to-refresh reloads
        // everything with loadData().
        view!!.findViewById<LieYouSmartRefreshLayout>(R.id.ptr_hunter_list_refresh)!!.setOnLoadMoreListener(OnLoadMoreListener {
            mPresenter.loadList(false)
        })
        view!!.findViewById<LieYouSmartRefreshLayout>(R.id.ptr_hunter_list_refresh)!!.setOnRefreshListener(OnRefreshListener {
            mPresenter.loadData()
        })
        view!!.findViewById<RecyclerView>(R.id.ptr_hunter_list).addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
                super.onScrollStateChanged(recyclerView, newState)
                // Only reports when scrolling stops, and only fully visible items count. If none
                // is fully visible, LinearLayoutManager returns -1, and that value is passed on as
                // it is.
                if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                    val first = layoutManager?.findFirstCompletelyVisibleItemPosition() ?: 0
                    val last = layoutManager?.findLastCompletelyVisibleItemPosition() ?: 0
                    mPresenter.onVisibleRangeChanged(first, last)
                }
            }

            override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                super.onScrolled(recyclerView, dx, dy)
                // Runs on every scroll step. If item 0 is type 4 and fully visible, the bar is
                // hidden. Scrolling a few pixels leaves item 0 only partly visible, so the first
                // completely visible position becomes 1 and the bar shows again.
                val firstVisiblePosition = layoutManager?.findFirstVisibleItemPosition()
                val firstCompleteVisiblePosition = layoutManager?.findFirstCompletelyVisibleItemPosition()
                if (firstVisiblePosition == 0) {
                    // The filter bar is hidden while a view type 4 item at the top is fully visible
                    if (mPresenter.dataList.getOrNull(0)?.viewType == 4 &&
                        firstCompleteVisiblePosition == 0) {
                        view!!.findViewById<View>(R.id.rl_filter_bar).visibility = View.GONE
                    } else {
                        view!!.findViewById<View>(R.id.rl_filter_bar).visibility = View.VISIBLE
                    }
                } else {
                    view!!.findViewById<View>(R.id.rl_filter_bar).visibility = View.VISIBLE
                }
            }
        })


        // Each chip's click goes back to this fragment through setListener.
        mTagAdapter.register(CategoryQuickFilterBean::class.java, CategoryQuickFilterDelegate().apply {
            setListener(this@HomePageCategoryHunterFragment)
        })
        view!!.findViewById<RecyclerView>(R.id.tfl_filter).layoutManager = LinearLayoutManager(activity, LinearLayoutManager.HORIZONTAL, false)
        // Hands quickFilterBeans to the chip adapter, which is why refilling that list and calling
        // notifyDataSetChanged redraws the chips.
        mTagAdapter.items = quickFilterBeans
        view!!.findViewById<RecyclerView>(R.id.tfl_filter).adapter = mTagAdapter

    }

    private fun initFilterListeners() {
        // Selects "all" first, so the buttons start out showing sex 0 before the presenter reports
        // anything.
        view!!.findViewById<TextView>(R.id.tv_filter_sex_all).isSelected = true

        view!!.findViewById<TextView>(R.id.tv_filter_sex_all).setOnClickListener {
            updateSexFilter(0)
        }
        view!!.findViewById<TextView>(R.id.tv_filter_sex_male).setOnClickListener {
            updateSexFilter(1)
        }
        view!!.findViewById<TextView>(R.id.tv_filter_sex_female).setOnClickListener {
            updateSexFilter(2)
        }
        view!!.findViewById<TextView>(R.id.tv_sort).setOnClickListener {
            showSortDialog()
        }
        view!!.findViewById<FrameLayout>(R.id.fl_filter).setOnClickListener {
            showFilterDialog()
        }
    }

    /**
     * This is the user path: it updates the buttons, stores the value in the presenter, then calls
     * autoRefresh(). A value outside 0..2 changes no button but still reaches autoRefresh().
     */
    private fun updateSexFilter(sex: Int) {
        when (sex) {
            0 -> {
                view!!.findViewById<TextView>(R.id.tv_filter_sex_all).isSelected = true
                view!!.findViewById<TextView>(R.id.tv_filter_sex_male).isSelected = false
                view!!.findViewById<TextView>(R.id.tv_filter_sex_female).isSelected = false

                mPresenter.setSex(0)
            }

            1 -> {
                view!!.findViewById<TextView>(R.id.tv_filter_sex_all).isSelected = false
                view!!.findViewById<TextView>(R.id.tv_filter_sex_male).isSelected = true
                view!!.findViewById<TextView>(R.id.tv_filter_sex_female).isSelected = false

                mPresenter.setSex(1)
            }

            2 -> {
                view!!.findViewById<TextView>(R.id.tv_filter_sex_all).isSelected = false
                view!!.findViewById<TextView>(R.id.tv_filter_sex_male).isSelected = false
                view!!.findViewById<TextView>(R.id.tv_filter_sex_female).isSelected = true

                mPresenter.setSex(2)
            }
        }
        view!!.findViewById<LieYouSmartRefreshLayout>(R.id.ptr_hunter_list_refresh).autoRefresh()
    }

    /**
     * Presenter-driven path: it only updates the three buttons. It neither stores the value nor
     * refreshes, so the presenter can sync the UI without starting a new load.
     */
    override fun setSexFilter(sex: Int) {
        when (sex) {
            0 -> {
                view!!.findViewById<TextView>(R.id.tv_filter_sex_all).isSelected = true
                view!!.findViewById<TextView>(R.id.tv_filter_sex_male).isSelected = false
                view!!.findViewById<TextView>(R.id.tv_filter_sex_female).isSelected = false
            }

            1 -> {
                view!!.findViewById<TextView>(R.id.tv_filter_sex_all).isSelected = false
                view!!.findViewById<TextView>(R.id.tv_filter_sex_male).isSelected = true
                view!!.findViewById<TextView>(R.id.tv_filter_sex_female).isSelected = false
            }

            2 -> {
                view!!.findViewById<TextView>(R.id.tv_filter_sex_all).isSelected = false
                view!!.findViewById<TextView>(R.id.tv_filter_sex_male).isSelected = false
                view!!.findViewById<TextView>(R.id.tv_filter_sex_female).isSelected = true
            }
        }
    }

    private fun showSortDialog() {
        // The sort dialog uses childFragmentManager, while the filter dialog below uses the parent
        // fragmentManager.
        sortDialog.show(childFragmentManager, "sortDialog")
    }

    private fun showFilterDialog() {
        // Skips showing once the manager is destroyed. On API 26+ it also returns when state is
        // already saved, since showing a DialogFragment after that throws IllegalStateException.
        if (fragmentManager == null || !fragmentManager!!.isDestroyed) {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                if (fragmentManager != null && fragmentManager!!.isStateSaved) {
                    return
                }
            }
            filterDialog.show(fragmentManager, "filterDialog")
        }
    }

    override fun onQuickFilterSelected(quickFilter: CategoryQuickFilterBean) {
        // The choice is stored in the presenter before the refresh, so the reload already uses the
        // new chip.
        mPresenter.selectQuickFilter(quickFilter)
        // Logs the choice against the current user id, the category name from the arguments and
        // the chip's name.
        CategoryStatistics.recordFilter(SkeletonDI.appCmp().accountManager.userId, categoryName, quickFilter.getName())
        // The list jumps to the top before autoRefresh() is called, so the new filter's results start from
        // the first item.
        view!!.findViewById<RecyclerView>(R.id.ptr_hunter_list).scrollToPosition(0)
        view!!.findViewById<LieYouSmartRefreshLayout>(R.id.ptr_hunter_list_refresh).autoRefresh()
    }

    override fun showError() {
        if (view?.findViewById<AllStatusLayout>(R.id.asl_view) != null) {
            // Retry here calls loadData() directly without showing loading again, unlike the retry
            // in showErrorCode.
            view!!.findViewById<AllStatusLayout>(R.id.asl_view).showLoadFailed({ mPresenter.loadData() }, false)
        }
    }

    override fun showContent() {
        view?.findViewById<AllStatusLayout>(R.id.asl_view)?.showContent()
        view?.findViewById<LieYouSmartRefreshLayout>(R.id.ptr_hunter_list_refresh)?.finishLoadMore()
        view?.findViewById<LieYouSmartRefreshLayout>(R.id.ptr_hunter_list_refresh)?.finishRefresh()
    }

    override fun stopLoadMore() {
        view?.findViewById<LieYouSmartRefreshLayout>(R.id.ptr_hunter_list_refresh)?.finishLoadMoreWithNoMoreData()
    }

    override fun showErrorCode(code: Int) {
        if (view?.findViewById<AllStatusLayout>(R.id.asl_view) != null) {
            // Retry first puts the status layout back into loading, then reloads.
            view!!.findViewById<AllStatusLayout>(R.id.asl_view).showError(code) {
                setLoading(true)
                mPresenter.loadData()
            }
        }
    }

    override fun setLoading(isLoading: Boolean) {
        // true only shows loading when the status layout exists. false ends it and also stops both
        // the load-more and refresh animations.
        if (isLoading) {
            if (view?.findViewById<AllStatusLayout>(R.id.asl_view) != null) {
                view!!.findViewById<AllStatusLayout>(R.id.asl_view).showLoading()
            }
        } else {
            view!!.findViewById<AllStatusLayout>(R.id.asl_view).finishLoading()
            view!!.findViewById<LieYouSmartRefreshLayout>(R.id.ptr_hunter_list_refresh).finishLoadMore()
            view!!.findViewById<LieYouSmartRefreshLayout>(R.id.ptr_hunter_list_refresh).finishRefresh()
        }
    }

    override fun showLoadFailed(code: Int) {
        if (view?.findViewById<AllStatusLayout>(R.id.asl_view) != null) {
            // Only changes the warning title, with the code added in parentheses (code 500 gives
            // "...(500)"). It does not switch the status layout's state, and it stops both refresh
            // animations.
            view!!.findViewById<AllStatusLayout>(R.id.asl_view).setWarningTitle("加载失败，请稍后再试($code)")
        }
        view?.findViewById<LieYouSmartRefreshLayout>(R.id.ptr_hunter_list_refresh)?.finishLoadMore()
        view?.findViewById<LieYouSmartRefreshLayout>(R.id.ptr_hunter_list_refresh)?.finishRefresh()
    }

    override fun showList(data: List<CategoryDelegateEntity>) {
        // Each delivered list moves the view back to the first item before the items are replaced.
        view?.findViewById<RecyclerView>(R.id.ptr_hunter_list)?.scrollToPosition(0)
        view?.findViewById<LieYouSmartRefreshLayout>(R.id.ptr_hunter_list_refresh)?.finishLoadMore()
        view?.findViewById<LieYouSmartRefreshLayout>(R.id.ptr_hunter_list_refresh)?.finishRefresh()
        // Copies data into a new ArrayList, so the adapter holds its own list and not the
        // caller's.
        val list: ArrayList<CategoryDelegateEntity> = arrayListOf()
        list.addAll(data)
        mAdapter.setItems(list)
    }

    override fun showQuickFilters(filters: List<CategoryQuickFilterBean>, selectedId: Int) {
        // Example: with selectedId 3 and chips with ids 1, 3 and 5, only id 3 gets
        // setSelected(true). The others are never set to false, so they keep whatever flag their
        // objects already carry.
        quickFilterBeans.clear()
        for (filter in filters) {
            if (selectedId == filter.getId()) {
                filter.setSelected(true)
            }
        }
        quickFilterBeans.addAll(filters)
        mTagAdapter.notifyDataSetChanged()
    }

    override fun showFilterConfig(data: List<HomePageCategoryConfigInfoEntity>, reset: Boolean) {
        // First use creates the dialog and gives it the presenter; reset is passed on unchanged.
        filterDialog.setFilterData(data, reset)
    }

    override fun showSortName(name: String) {
        // Shows the sort name the presenter chose on the sort button.
        view!!.findViewById<TextView>(R.id.tv_sort).text = name
    }

    override fun scrollToTopAndRefresh() {
        // Same order as a chip choice: jump to the top, then refresh, so the new results start at
        // item 0.
        view!!.findViewById<RecyclerView>(R.id.ptr_hunter_list).scrollToPosition(0)
        view!!.findViewById<LieYouSmartRefreshLayout>(R.id.ptr_hunter_list_refresh).autoRefresh()
    }

    /**
     * Returns the lazy dialog; calling it creates the dialog if it does not exist yet.
     */
    fun getFilterDialogView(): CategoryFilterDialog {
        return filterDialog
    }

}
