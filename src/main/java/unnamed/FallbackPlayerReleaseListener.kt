/*
 * Frees the captured MediaPlayer once its playback completes.
 */
package unnamed

import android.media.MediaPlayer

internal class FallbackPlayerReleaseListener(private val player: MediaPlayer) : MediaPlayer.OnCompletionListener {
    override fun onCompletion(mp: MediaPlayer) {
        player.release()
    }
}
