package unnamed

/**
 * Reports a launch of the main screen to the analytics service.
 */
class LaunchReporter {
    companion object {
        fun report() {
            AppComponents.get().statistics.onEvent("app_launch")
        }
    }
}
