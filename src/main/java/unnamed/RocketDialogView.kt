package unnamed

import com.privetix.skeleton.modules.voicereceptionhall.entity.RocketNumnerEntity

/**
 * The start-rocket dialog as its presenter drives it.
 */
interface RocketDialogView {
    fun showRocketNumber(data: RocketNumnerEntity)
    fun onStartRocketResult(resultCode: Int)
}
