/*
 * Shows a tip dialog titled with the treasure string, whose message formats the given level into
 * the upgrade string, under the tag "userTreasureDialog".
 */
package unnamed

import android.support.v4.app.FragmentManager
import com.midezo.lieyou.pwb.R

/**
 * Shows the user's treasure level rising.
 */
class TreasureDialogs {
    fun showUserTreasureDialog(fragmentManager: FragmentManager, level: Int, levelUrl: String?) {
        val context = AppComponents.get().context
        CommandTipDialog.newInstance(context.getString(R.string.im_treasure_title),
                context.getString(R.string.im_treasure_upgrade, level)).show(fragmentManager, "userTreasureDialog")
    }
}
