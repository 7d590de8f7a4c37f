package unnamed

/**
 * Whether the app runs against a test environment of its servers. This build has none: it calls
 * the hosts its URLs name, or the addresses the host setting gives (see HttpClient).
 */
object AppEnvironment {
    val isEnabled: Boolean
        get() = false
}
