package unnamed

import com.privetix.skeleton.modules.dynamic.entity.BaseUserInfo
import com.privetix.skeleton.modules.nobility.entity.NobilityInfoEntity

/** The user's nobility changed. */
class NobilityEvent(val nobilityInfo: NobilityInfoEntity)

/** The user was matched with user; tips is the text to show. */
class MatchesSucceedEvent(val tips: String?, val user: BaseUserInfo)

/** The user named by bid liked the user. */
class MatchLikeMeEvent(val bid: String?)

/** The result of the user's face check; 1 is passed. */
class FaceAuthEvent(val isFaceAuth: Int)

/** The user's settings changed on the server. */
class UserSettingEvent

/** A hunter took a top speed order. */
class TopSpeedHunterEvent(
    val nickname: String?,
    val portraitUrl: String,
    val bid: String?,
    val starNum: Double,
    val levelFormat: String?,
    val rate: String?,
    val option: String?,
    val title: String?,
    val gender: Int
)
