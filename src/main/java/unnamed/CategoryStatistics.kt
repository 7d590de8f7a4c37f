package unnamed

/**
 * The statistics of the category hunter list.
 */
object CategoryStatistics {

    /** A quick-filter tag chosen by a user on a category's list. */
    fun recordFilter(userId: String?, categoryName: String?, tagName: String?) {
        SkeletonDI.appCmp().statistics.onEvent("category_quick_filter:$categoryName:$tagName:$userId")
    }

    /** A hunter shown whole on a category's list. */
    fun recordExposure(categoryId: String, hunterId: String) {
        SkeletonDI.appCmp().statistics.onEvent("category_hunter_exposure:$categoryId:$hunterId")
    }
}
