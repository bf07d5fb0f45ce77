// Stand-in for kohii (the served 1.1.0 build needs ExoPlayer 2.11, which is not served): a Playable shown in one container under one Manager.
package kohii.v1.core

import android.view.View
import android.view.ViewGroup
import androidx.media3.ui.PlayerView

/**
 * Binds [playable] to [container]: while the container is attached, the player renders into a
 * media3 PlayerView there (the container's own one for ExoPlayer 2's PlayerView stand-in, else
 * one added to it). The [Manager] starts and pauses it by visibility.
 */
class Playback internal constructor(
  val manager: Manager,
  val playable: Playable,
  val container: ViewGroup,
  internal var options: Binder.Options
) {

  /** Lets the app decide whether kohii may start/pause this playback, and set up its renderer. */
  interface Controller {
    fun kohiiCanStart(): Boolean = false

    fun kohiiCanPause(): Boolean = true

    fun setupRenderer(playback: Playback, renderer: Any?) {}

    fun teardownRenderer(playback: Playback, renderer: Any?) {}
  }

  /** Hears the player's state, reported from media3's Player.Listener events. */
  interface StateListener {
    fun onRendered(playback: Playback) {}

    fun onBuffering(playback: Playback, playWhenReady: Boolean) {}

    fun onPlaying(playback: Playback) {}

    fun onPaused(playback: Playback) {}

    fun onEnded(playback: Playback) {}

    fun onError(playback: Playback, exception: Exception) {}
  }

  private val stateListeners = LinkedHashSet<StateListener>()
  private var renderer: PlayerView? = null
  private var rendererSetUp = false

  val tag: Any? get() = options.tag

  fun addStateListener(listener: StateListener) {
    stateListeners.add(listener)
  }

  fun removeStateListener(listener: StateListener?) {
    stateListeners.remove(listener)
  }

  internal fun listeners(): List<StateListener> = stateListeners.toList()

  internal val attachListener = object : View.OnAttachStateChangeListener {
    override fun onViewAttachedToWindow(v: View) = onAttached()

    override fun onViewDetachedFromWindow(v: View) = onDetached()
  }

  internal fun canStart(): Boolean = options.controller?.kohiiCanStart() ?: true

  internal fun canPause(): Boolean = options.controller?.kohiiCanPause() ?: true

  internal fun onAttached() {
    val view = resolveRenderer()
    view.player = playable.ensurePlayer()
    if (!rendererSetUp) {
      rendererSetUp = true
      options.controller?.setupRenderer(this, view)
    }
    manager.scheduleRefresh()
  }

  internal fun onDetached() {
    renderer?.player = null
    playable.releasePlayer()
    manager.scheduleRefresh()
  }

  /** Unbinds for good: the controller tears down, the player is released. */
  internal fun remove() {
    container.removeOnAttachStateChangeListener(attachListener)
    renderer?.player = null
    if (rendererSetUp) {
      rendererSetUp = false
      options.controller?.teardownRenderer(this, renderer)
    }
    if (playable.playback === this) {
      playable.releasePlayer()
      playable.playback = null
    }
    stateListeners.clear()
  }

  private fun resolveRenderer(): PlayerView {
    renderer?.let { return it }
    val view = when (container) {
      is com.google.android.exoplayer2.ui.PlayerView -> container.media3PlayerView
      is PlayerView -> container
      else -> (0 until container.childCount).map { container.getChildAt(it) }
        .filterIsInstance<PlayerView>().firstOrNull()
        ?: PlayerView(container.context).also {
          it.useController = false
          container.addView(
            it,
            ViewGroup.LayoutParams(
              ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT
            )
          )
        }
    }
    renderer = view
    return view
  }
}
