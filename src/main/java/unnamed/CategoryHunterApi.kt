package unnamed

import com.google.gson.reflect.TypeToken
import com.privetix.lieyou.homepagelib.entity.CategoryDelegateEntity
import com.privetix.lieyou.homepagelib.entity.CategoryQuickFilterBean
import com.privetix.skeleton.modules.homepage.entity.HomePageCategoryConfigInfoEntity
import io.reactivex.Observable
import java.net.URLEncoder

/**
 * The category hunter list's requests: a page of hunters, the quick-filter tags and the filter
 * config of a category. Answers arrive on the main thread.
 */
class CategoryHunterApi : BaseApi(AppComponents.get().context, AppComponents.get().httpConfig) {

    private val json get() = SkeletonDI.appCmp().json()

    /** tagId below 0 is no tag; filters go as one JSON object of key to option. */
    fun getHunters(categoryId: String, service: String, sex: Int, sort: Int, tagId: Int,
                   filters: Map<String, String>, page: Int, pageSize: Int): Observable<List<CategoryDelegateEntity>> =
        request(ApiUrls2.CATEGORY_HUNTER_LIST_V2_URL, null, newParams().put("category_id", encode(categoryId))
            .put("service", encode(service)).put("sex", sex).put("sort", sort).put("tag_id", tagId)
            .put("filter_json", encode(json.toJson(filters))).put("page", page).put("page_size", pageSize))
            .map { json.fromJson(it, object : TypeToken<List<CategoryDelegateEntity>>() {}) }
            .observeOn(ThreadRunner.mainThread())

    fun getQuickFilters(categoryId: String): Observable<List<CategoryQuickFilterBean>> =
        request(ApiUrls2.CATEGORY_SEARCH_TAG_LIST_URL, null, newParams().put("category_id", encode(categoryId)))
            .map { json.fromJson(it, object : TypeToken<List<CategoryQuickFilterBean>>() {}) }
            .observeOn(ThreadRunner.mainThread())

    fun getFilterConfig(categoryId: String): Observable<List<HomePageCategoryConfigInfoEntity>> =
        request(ApiUrls2.CONFIG_BY_CATEGORY_URL, null, newParams().put("category_id", encode(categoryId)))
            .map { json.fromJson(it, object : TypeToken<List<HomePageCategoryConfigInfoEntity>>() {}) }
            .observeOn(ThreadRunner.mainThread())

    private fun encode(value: String): String = URLEncoder.encode(value, "UTF-8")
}
