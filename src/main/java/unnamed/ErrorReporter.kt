package unnamed

import android.util.Log
import java.io.File

/**
 * Keeps the report of an uncaught crash in the app's files; the next start hands the pending
 * report on to the log and clears it.
 */
class ErrorReporter private constructor() {
    private val reportFile: File
        get() = File(AppComponents.getInstance().context.filesDir, "crash_report.txt")

    fun report(throwable: Throwable) {
        reportFile.writeText(ThrowableFormatter.format(throwable))
    }

    fun start() {
        val file = reportFile
        if (file.exists()) {
            Log.e("appexception", "last crash: " + file.readText())
            file.delete()
        }
    }

    object Holder {
        private val instance = ErrorReporter()

        @JvmStatic
        fun getInstance(): ErrorReporter = instance
    }

    companion object {
        @JvmStatic
        fun getInstance(): ErrorReporter = Holder.getInstance()
    }
}
