// Stand-in for kohii (the served 1.1.0 build needs ExoPlayer 2.11, which is not served): one media item and the media3 ExoPlayer that plays it.
package kohii.v1.core

import android.content.Context
import android.net.Uri
import androidx.media3.common.MediaItem
import androidx.media3.common.PlaybackException
import androidx.media3.common.Player
import androidx.media3.exoplayer.ExoPlayer
import kohii.v1.exoplayer.ExoPlayerConfig

/**
 * The media at [uri]. Its ExoPlayer exists while the container showing it is attached (or while
 * preloading); on release the position is kept and restored when a new player is made.
 */
class Playable internal constructor(
  private val context: Context,
  private val config: ExoPlayerConfig,
  val uri: Uri,
  val tag: Any?
) {
  internal var player: ExoPlayer? = null
    private set
  internal var playback: Playback? = null
  internal var repeatMode: Int = Player.REPEAT_MODE_OFF
    set(value) {
      field = value
      player?.repeatMode = value
    }

  /** Set by a manual pause (Manager.pause); automatic playback leaves it alone. */
  internal var manuallyPaused = false
  private var savedPositionMs = 0L
  private var wantsPlay = false

  private val listener = object : Player.Listener {
    override fun onRenderedFirstFrame() {
      playback?.let { pb -> pb.listeners().forEach { it.onRendered(pb) } }
    }

    override fun onPlaybackStateChanged(playbackState: Int) {
      val pb = playback ?: return
      val p = player ?: return
      when (playbackState) {
        Player.STATE_BUFFERING -> pb.listeners().forEach { it.onBuffering(pb, p.playWhenReady) }
        Player.STATE_ENDED -> pb.listeners().forEach { it.onEnded(pb) }
        else -> Unit
      }
    }

    override fun onIsPlayingChanged(isPlaying: Boolean) {
      val pb = playback ?: return
      if (isPlaying) {
        pb.listeners().forEach { it.onPlaying(pb) }
      } else if (player?.playbackState == Player.STATE_READY) {
        pb.listeners().forEach { it.onPaused(pb) }
      }
    }

    override fun onPlayerError(error: PlaybackException) {
      playback?.let { pb -> pb.listeners().forEach { it.onError(pb, error) } }
    }
  }

  /** True while playback is wanted (playing, or buffering to play). */
  val isPlaying: Boolean
    get() = player?.playWhenReady ?: wantsPlay

  internal fun ensurePlayer(): ExoPlayer {
    player?.let { return it }
    val created = ExoPlayer.Builder(context)
      .setLoadControl(config.createLoadControl())
      .build()
    created.addListener(listener)
    created.repeatMode = repeatMode
    created.setMediaItem(MediaItem.fromUri(uri), savedPositionMs)
    created.playWhenReady = wantsPlay
    created.prepare()
    player = created
    return created
  }

  internal fun play() {
    wantsPlay = true
    ensurePlayer().playWhenReady = true
  }

  internal fun pause() {
    wantsPlay = false
    player?.pause()
  }

  internal fun releasePlayer() {
    val p = player ?: return
    savedPositionMs = p.currentPosition
    wantsPlay = false
    p.removeListener(listener)
    p.release()
    player = null
  }
}
