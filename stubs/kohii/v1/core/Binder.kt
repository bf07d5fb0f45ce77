// Stand-in for kohii (the served 1.1.0 build needs ExoPlayer 2.11, which is not served): binds a media URI to a container.
package kohii.v1.core

import android.net.Uri
import android.view.ViewGroup
import androidx.media3.common.Player
import kohii.v1.exoplayer.Kohii

/** Made by Kohii.setUp(uri) { options }; [bind] shows the media in a container. */
class Binder internal constructor(
  private val kohii: Kohii,
  private val uri: Uri,
  val options: Options
) {

  /** Per-binding settings; [repeatMode] takes Player.REPEAT_MODE_* values. */
  class Options {
    var tag: Any? = null
    var preload: Boolean = false
    var repeatMode: Int = Player.REPEAT_MODE_OFF
    var controller: Playback.Controller? = null
  }

  /**
   * Binds to [container] under the Manager registered for the container's activity. Re-binding a
   * container to the same tag and URI keeps its playback; otherwise the old one is replaced.
   */
  fun bind(container: ViewGroup): Playback {
    val manager = kohii.managerFor(container)
    return manager.bind(uri, container, options)
  }
}
