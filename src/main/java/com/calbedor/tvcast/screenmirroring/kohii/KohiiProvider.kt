/*
 * Builds one Kohii on the application context through a Capsule, with ExoPlayer buffering held at
 * 5000 ms and playback starting after 250 ms, or after 500 ms following a rebuffer.
 */
package com.calbedor.tvcast.screenmirroring.kohii

import android.content.Context
import kohii.v1.exoplayer.ExoPlayerConfig
import kohii.v1.exoplayer.Kohii
import kohii.v1.exoplayer.createKohii
import kohii.v1.utils.Capsule

object KohiiProvider {

  private val capsule = Capsule({ context: Context ->
    context.applicationContext.createKohii(
      ExoPlayerConfig(
        minBufferMs = 5000,
        maxBufferMs = 5000,
        bufferForPlaybackMs = 250,
        bufferForPlaybackAfterRebufferMs = 500
      )
    )
  })

  operator fun get(context: Context): Kohii = capsule.get(context)
}
