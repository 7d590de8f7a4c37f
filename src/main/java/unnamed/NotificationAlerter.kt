/*
 * Plays a sound and vibrates for a notification, gated by cached user switches, app foreground
 * state and a 3-second throttle. The switches are shared companion flags that start false and are
 * filled only by loadSettings, so loadSettings should run before alert. alert checks the global
 * notify switch and the throttle, then asks isSoundAlertEnabled and isVibrationEnabled, which read
 * different flag pairs depending on whether auto-rest is on. playSound uses a bundled clip for
 * type 1 and otherwise the system notification ringtone, with a bundled fallback.
 */
package unnamed

import android.content.Context
import android.media.MediaPlayer
import android.media.RingtoneManager
import android.os.Vibrator
import com.privetix.usercenter.R

class NotificationAlerter : WalletApi {

    /**
     * Wall-clock millis of the last alert that passed the throttle; 0 means none yet.
     */
    private var lastAlertTime: Long = 0
    /**
     * Minimum gap in millis between alerts; calls that come closer together are dropped, not
     * queued.
     */
    private val alertInterval: Long = 3_000L

    companion object {
        val instance: NotificationAlerter
            get() = Holder.instance

        /** 提示声音 */
        var userSoundNotify: Boolean = false

        /** 振动 */
        var shockMessageSound: Boolean = false

        /** 振动 */
        var systemNotifyShock: Boolean = false

        /** 提示声音 */
        var ordinaryMessageSound: Boolean = false

        /** 新订单声音通知 */
        var newOrderSound: Boolean = false

        /**
         * The lazy delegate creates the one shared instance on first access and is synchronized by
         * default.
         */
        object Holder {
            val instance: NotificationAlerter by lazy { NotificationAlerter() }
        }
    }

    /**
     * With auto-rest on, the ordinary-message flag decides, otherwise the user-sound flag; either
     * way the app must be in the foreground.
     */
    override fun isSoundAlertEnabled(): Boolean {
        return if (AppComponents.get().accountManager().isAutoRestOn()) {
            ordinaryMessageSound && isAppInForeground()
        } else {
            userSoundNotify && isAppInForeground()
        }
    }

    override fun isNewOrderSoundEnabled(): Boolean {
        return newOrderSound
    }

    /**
     * Same split as sound: the system-notify flag under auto-rest, the shock-message flag
     * otherwise.
     */
    override fun isVibrationEnabled(): Boolean {
        return if (AppComponents.get().accountManager().isAutoRestOn()) {
            systemNotifyShock && isAppInForeground()
        } else {
            shockMessageSound && isAppInForeground()
        }
    }

    /**
     * true is passed as the default for every key read here.
     */
    override fun loadSettings() {
        userSoundNotify = AppComponents.get().cache().get("zone_user_sound_NOTIFY_key", true)
        shockMessageSound = AppComponents.get().cache().get("zone_user_shock_message_sound_notify_key", true)
        systemNotifyShock = AppComponents.get().cache().get("zone_system_notify_shock_key", true)
        ordinaryMessageSound = AppComponents.get().cache().get("zone_ordinary_message_sound_notify_key", true)
        newOrderSound = AppComponents.get().cache().get("zone_new_order_sound_NOTIFY_key", true)
    }

    override fun alert(type: Int) {
        // The first call gets 3001 so it passes; alerts at t and t+2000 give 2000 < 3000, so the
        // second is skipped.
        val elapsed = if (lastAlertTime > 0) System.currentTimeMillis() - lastAlertTime else alertInterval + 1L
        val appMod = AppComponents.get().appMod()

        if (appMod.isNotifyEnabled().not() || elapsed < alertInterval) return
        // Stamped only after the checks pass, so dropped calls don't extend the window.
        lastAlertTime = System.currentTimeMillis()
        val context = AppComponents.get().context()

        if (this.isSoundAlertEnabled()) {
            playSound(context, type)
        }

        val vibrator: Vibrator = context.getSystemService(Context.VIBRATOR_SERVICE) as Vibrator // 获得振动器服务
        // The pattern waits 100 ms, then vibrates for 1000 ms; -1 means it does not repeat.
        if (vibrator.hasVibrator() && this.isVibrationEnabled()) {
            (context.getSystemService(Context.VIBRATOR_SERVICE) as Vibrator).vibrate(longArrayOf(100L, 1000L), -1)
        }
    }

    private fun playSound(context: Context, type: Int) {
        if (type == 1) {
            // create returns null if the clip can't be prepared, hence the null-checked calls; the
            // listener releases the player when it finishes.
            val player = MediaPlayer.create(context, R.raw.push_msg_special_care_voice)
            player?.start()
            player?.setOnCompletionListener(PlayerReleaseListener(player))
        } else {
            val notiUri = RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION)
            // With no notification URI, nothing plays at all.
            if (notiUri != null) {
                val ringtone = RingtoneManager.getRingtone(context, notiUri)
                val defaultRingtoneUri = RingtoneManager.getActualDefaultRingtoneUri(context, RingtoneManager.TYPE_NOTIFICATION)
                // Both a ringtone and a user-set default notification sound are needed; otherwise
                // the bundled default clip plays.
                if (ringtone != null && defaultRingtoneUri != null) {
                    // 有提示音铃声
                    ringtone.play()
                } else {
                    // 没有通知音则播放默认铃声提示
                    try {
                        val player = MediaPlayer.create(context, R.raw.default_notify_sound)
                        player?.start()
                        player?.setOnCompletionListener(FallbackPlayerReleaseListener(player))
                    } catch (e: IllegalStateException) {
                        e.printStackTrace()
                    }
                }
            }
        }
    }

    private fun isAppInForeground(): Boolean {
        return ForegroundUtils.isForeground(AppComponents.get().context())
    }
}
