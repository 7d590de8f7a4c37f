package unnamed

/**
 * Reports taps on system notifications to the analytics service.
 */
object NotifyStatistics {
    fun reportClick(click: Int, notifyId: String?, position: Int) {
        AppComponents.get().statistics.onEvent("notify_click_${click}_${notifyId}_$position")
    }
}
