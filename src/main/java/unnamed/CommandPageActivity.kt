package unnamed

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.support.v4.app.FragmentActivity
import android.widget.ScrollView
import android.widget.TextView

/**
 * A page opened by an IM command message, in its plainest form: it shows, a line each, the texts
 * it is handed, and later ones as they arrive.
 */
abstract class CommandPageActivity : FragmentActivity() {
    lateinit var textView: TextView
        private set

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        textView = TextView(this)
        val padding = (16 * resources.displayMetrics.density).toInt()
        textView.setPadding(padding, padding, padding, padding)
        setContentView(ScrollView(this).apply { addView(textView) })
    }

    /** Adds the texts that are not null as lines, on the main thread. */
    fun addLines(vararg lines: String?) {
        runOnUiThread {
            lines.filterNotNull().forEach {
                textView.append(if (textView.text.isEmpty()) it else "\n" + it)
            }
        }
    }

    companion object {
        /** Opens page with args; a context that is no activity opens it in a new task. */
        fun start(context: Context, page: Class<out Activity>, args: Bundle) {
            val intent = Intent(context, page).putExtras(args)
            if (context !is Activity) {
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            }
            context.startActivity(intent)
        }
    }
}
