package unnamed

import android.app.Dialog
import android.os.Bundle
import android.support.v4.app.DialogFragment
import android.support.v7.app.AlertDialog
import com.midezo.lieyou.pwb.R

/**
 * A dialog that shows a title and a text handed to it by an IM command message, with one button
 * that closes it (and runs onConfirm, when set).
 */
class CommandTipDialog : DialogFragment() {
    var onConfirm: (() -> Unit)? = null

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val args = arguments ?: Bundle()
        return AlertDialog.Builder(requireContext())
                .setTitle(args.getString(KEY_TITLE))
                .setMessage(args.getString(KEY_MESSAGE))
                .setPositiveButton(args.getString(KEY_BUTTON) ?: getString(R.string.im_tip_button)) { _, _ ->
                    onConfirm?.invoke()
                }
                .create()
    }

    companion object {
        private const val KEY_TITLE = "title"
        private const val KEY_MESSAGE = "message"
        private const val KEY_BUTTON = "button"

        fun newInstance(title: String?, message: String?, button: String? = null): CommandTipDialog {
            val dialog = CommandTipDialog()
            val args = Bundle()
            args.putString(KEY_TITLE, title)
            args.putString(KEY_MESSAGE, message)
            args.putString(KEY_BUTTON, button)
            dialog.arguments = args
            return dialog
        }
    }
}
