// Stand-in for kohii (the served 1.1.0 build needs ExoPlayer 2.11, which is not served): the playbacks of one activity, playing the most visible one.
package kohii.v1.core

import android.graphics.Rect
import android.net.Uri
import android.os.Handler
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import androidx.lifecycle.LifecycleOwner
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager2.widget.ViewPager2
import kohii.v1.exoplayer.Kohii

/**
 * Owns the playbacks bound in one activity. While the activity is at least
 * [activeLifecycleState] and the manager is not locked, the attached container that is most
 * visible (at least [VISIBLE_FRACTION] shown) plays and the others pause. Scrolling or paging a
 * bucket ([addBucket]) re-evaluates the choice. On ON_DESTROY every player is released.
 */
class Manager internal constructor(
  val kohii: Kohii,
  val activity: FragmentActivity,
  val memoryMode: MemoryMode,
  val activeLifecycleState: Lifecycle.State
) : LifecycleEventObserver {

  private val handler = Handler(Looper.getMainLooper())
  private val refreshTask = Runnable { refresh() }
  private val playbacks = LinkedHashMap<ViewGroup, Playback>()
  private val buckets = ArrayList<View>()
  private val bucketCleanups = ArrayList<() -> Unit>()
  internal var locked = false
    set(value) {
      field = value
      scheduleRefresh()
    }

  /** Watches [view] (a ViewPager2, RecyclerView or any view): its paging, scrolling and layout. */
  fun addBucket(view: View): Manager {
    if (buckets.contains(view)) return this
    buckets.add(view)
    val layoutListener = View.OnLayoutChangeListener { _, _, _, _, _, _, _, _, _ -> scheduleRefresh() }
    view.addOnLayoutChangeListener(layoutListener)
    bucketCleanups.add { view.removeOnLayoutChangeListener(layoutListener) }
    when (view) {
      is ViewPager2 -> {
        val callback = object : ViewPager2.OnPageChangeCallback() {
          override fun onPageSelected(position: Int) = scheduleRefresh()

          override fun onPageScrollStateChanged(state: Int) {
            if (state == ViewPager2.SCROLL_STATE_IDLE) scheduleRefresh()
          }
        }
        view.registerOnPageChangeCallback(callback)
        bucketCleanups.add { view.unregisterOnPageChangeCallback(callback) }
      }
      is RecyclerView -> {
        val listener = object : RecyclerView.OnScrollListener() {
          override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
            if (newState == RecyclerView.SCROLL_STATE_IDLE) scheduleRefresh()
          }
        }
        view.addOnScrollListener(listener)
        bucketCleanups.add { view.removeOnScrollListener(listener) }
      }
    }
    scheduleRefresh()
    return this
  }

  /** Starts [playable] on the user's request, even where kohii would not start it itself. */
  fun play(playable: Playable) {
    playable.manuallyPaused = false
    playable.play()
  }

  /** Pauses [playable] on the user's request; kohii does not restart it while it stays chosen. */
  fun pause(playable: Playable) {
    playable.manuallyPaused = true
    playable.pause()
  }

  internal fun bind(uri: Uri, container: ViewGroup, options: Binder.Options): Playback {
    val existing = playbacks[container]
    if (existing != null && existing.playable.uri == uri && existing.tag == options.tag) {
      existing.options = options
      existing.playable.repeatMode = options.repeatMode
      scheduleRefresh()
      return existing
    }
    existing?.let { removePlayback(it) }
    val playable = Playable(kohii.appContext, kohii.config, uri, options.tag)
    playable.repeatMode = options.repeatMode
    val playback = Playback(this, playable, container, options)
    playable.playback = playback
    playbacks[container] = playback
    container.addOnAttachStateChangeListener(playback.attachListener)
    if (container.isAttachedToWindow) {
      playback.onAttached()
    } else if (options.preload) {
      playable.ensurePlayer()
    }
    scheduleRefresh()
    return playback
  }

  private fun removePlayback(playback: Playback) {
    playbacks.remove(playback.container)
    playback.remove()
  }

  internal fun scheduleRefresh() {
    handler.removeCallbacks(refreshTask)
    handler.post(refreshTask)
  }

  private fun isActive(): Boolean =
    !locked && activity.lifecycle.currentState.isAtLeast(activeLifecycleState)

  private fun visibleFraction(view: View): Float {
    if (!view.isAttachedToWindow || !view.isShown || view.width == 0 || view.height == 0) return 0f
    val rect = Rect()
    if (!view.getGlobalVisibleRect(rect)) return 0f
    return rect.width().toFloat() * rect.height() / (view.width.toFloat() * view.height)
  }

  private fun refresh() {
    val active = isActive()
    var chosen: Playback? = null
    if (active) {
      var best = VISIBLE_FRACTION
      for (playback in playbacks.values) {
        val fraction = visibleFraction(playback.container)
        if (fraction >= best && (chosen == null || fraction > best)) {
          best = fraction
          chosen = playback
        }
      }
    }
    for (playback in playbacks.values) {
      val playable = playback.playable
      if (playback === chosen) {
        if (!playable.manuallyPaused && playback.canStart() && !playable.isPlaying) playable.play()
      } else {
        if (playback.canPause() || !active) playable.pause()
        playable.manuallyPaused = false
      }
    }
  }

  override fun onStateChanged(source: LifecycleOwner, event: Lifecycle.Event) {
    if (event == Lifecycle.Event.ON_DESTROY) {
      handler.removeCallbacks(refreshTask)
      playbacks.values.toList().forEach { removePlayback(it) }
      bucketCleanups.forEach { it() }
      bucketCleanups.clear()
      buckets.clear()
      source.lifecycle.removeObserver(this)
      kohii.onManagerDestroyed(this)
    } else {
      scheduleRefresh()
    }
  }

  companion object {
    /** Share of a container that must be on screen before it may play. */
    const val VISIBLE_FRACTION = 0.65f
  }
}
