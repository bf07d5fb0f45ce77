// Stand-in for kohii (the served 1.1.0 build needs ExoPlayer 2.11, which is not served): buffer settings for the media3 players kohii creates.
package kohii.v1.exoplayer

import androidx.media3.exoplayer.DefaultLoadControl

/** Buffer durations (ms) handed to media3's DefaultLoadControl. */
data class ExoPlayerConfig(
  val minBufferMs: Int = DefaultLoadControl.DEFAULT_MIN_BUFFER_MS,
  val maxBufferMs: Int = DefaultLoadControl.DEFAULT_MAX_BUFFER_MS,
  val bufferForPlaybackMs: Int = DefaultLoadControl.DEFAULT_BUFFER_FOR_PLAYBACK_MS,
  val bufferForPlaybackAfterRebufferMs: Int =
    DefaultLoadControl.DEFAULT_BUFFER_FOR_PLAYBACK_AFTER_REBUFFER_MS
) {
  internal fun createLoadControl(): DefaultLoadControl = DefaultLoadControl.Builder()
    .setBufferDurationsMs(
      minBufferMs, maxBufferMs, bufferForPlaybackMs, bufferForPlaybackAfterRebufferMs
    )
    .build()
}
