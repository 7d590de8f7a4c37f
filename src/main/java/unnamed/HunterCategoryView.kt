/*
 * Declares what the category hunter list's presenter calls on its screen: loading and error states
 * with their codes, the list items, the quick filters with the selected one, the filter config,
 * the sort name and a scroll back to the top.
 */
package unnamed

import com.privetix.lieyou.homepagelib.entity.CategoryDelegateEntity
import com.privetix.lieyou.homepagelib.entity.CategoryQuickFilterBean
import com.privetix.skeleton.modules.homepage.entity.HomePageCategoryConfigInfoEntity

/**
 * The category hunter list as its presenter drives it.
 */
interface HunterCategoryView {
    fun setSexFilter(sex: Int)
    fun showError()
    fun showContent()
    fun stopLoadMore()
    fun showErrorCode(code: Int)
    fun setLoading(isLoading: Boolean)
    fun showLoadFailed(code: Int)
    fun showList(data: List<CategoryDelegateEntity>)
    fun showQuickFilters(filters: List<CategoryQuickFilterBean>, selectedId: Int)
    fun showFilterConfig(data: List<HomePageCategoryConfigInfoEntity>, reset: Boolean)
    fun showSortName(name: String)
    fun scrollToTopAndRefresh()
}
