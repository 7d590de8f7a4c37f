/*
 * Extensions that set a view GONE or VISIBLE, wrap a click lambda, and expose a TextView's text
 * color as a property.
 */
package unnamed

import android.view.View
import android.widget.TextView

fun View.hide() {
    visibility = View.GONE
}

fun View.show() {
    visibility = View.VISIBLE
}

fun View.onClick(action: (View) -> Unit) {
    setOnClickListener { action(it) }
}

var TextView.textColor: Int
    get() = currentTextColor
    set(value) = setTextColor(value)
