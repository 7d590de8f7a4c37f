package unnamed

import android.app.Activity
import android.support.v4.app.DialogFragment
import android.support.v4.app.FragmentActivity
import android.support.v4.app.FragmentManager

/**
 * Makes the dialog helpers of a screen, and tells whether a dialog shows on the screen in front.
 */
class DialogFactory {
    val isDialogShowing: Boolean
        get() {
            val activity = AppComponents.get().activityStack.currentActivity as? FragmentActivity ?: return false
            return activity.supportFragmentManager.fragments.any { it is DialogFragment && it.dialog?.isShowing == true }
        }

    fun createDialogHelper(activity: Activity, fragmentManager: FragmentManager) = DialogHelper(activity, fragmentManager)
}
