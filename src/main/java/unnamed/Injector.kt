package unnamed

/**
 * One of the names under which the code reaches the composition root; hands out AppComponents.
 */
class Injector private constructor() {
    fun component(): AppComponents = AppComponents.get()

    companion object {
        @JvmStatic
        val instance = Injector()
    }
}
