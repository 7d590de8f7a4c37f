package unnamed

import android.content.pm.ApplicationInfo

/**
 * Facts about this build: its channel, whether it is a debug build, and its version code.
 */
class BuildConfigFlags private constructor() {
    /** The channel the build is published on. */
    val channel: String
        get() = "official"

    val isDebug: Boolean
        get() = (AppComponents.get().context.applicationInfo.flags and ApplicationInfo.FLAG_DEBUGGABLE) != 0

    companion object {
        @JvmField
        val INSTANCE = BuildConfigFlags()

        @Suppress("DEPRECATION")
        val versionCode: Int
            get() {
                val context = AppComponents.get().context
                return context.packageManager.getPackageInfo(context.packageName, 0).versionCode
            }
    }
}
