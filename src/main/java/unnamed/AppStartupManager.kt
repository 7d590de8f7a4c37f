package unnamed

/**
 * Work done once per process when the main screen first starts: it counts the app's launches.
 */
class AppStartupManager private constructor() {
    private var initialized = false

    @Synchronized
    fun init() {
        if (initialized) {
            return
        }
        initialized = true
        val preferences = AppComponents.get().preferences
        preferences.put("app_launch_count", preferences.get("app_launch_count", 0) + 1)
    }

    companion object {
        val instance = AppStartupManager()
    }
}
