// Stand-in for kohii (the served 1.1.0 build needs ExoPlayer 2.11, which is not served): the entry point; plays bound URIs with media3 ExoPlayer.
package kohii.v1.exoplayer

import android.content.Context
import android.content.ContextWrapper
import android.net.Uri
import android.view.ViewGroup
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.Lifecycle
import kohii.v1.core.Binder
import kohii.v1.core.Manager
import kohii.v1.core.MemoryMode

/**
 * Register an activity to get its [Manager], then `setUp(uri) { options }.bind(container)`: the
 * media plays in the container while it is the most visible one of its activity.
 */
class Kohii internal constructor(context: Context, val config: ExoPlayerConfig) {

  internal val appContext: Context = context.applicationContext ?: context
  private val managers = LinkedHashMap<FragmentActivity, Manager>()

  /** The Manager of [activity], made on first call; it lives until the activity is destroyed. */
  fun register(
    activity: FragmentActivity,
    memoryMode: MemoryMode = MemoryMode.HIGH,
    activeLifecycleState: Lifecycle.State = Lifecycle.State.STARTED
  ): Manager = managers.getOrPut(activity) {
    Manager(this, activity, memoryMode, activeLifecycleState).also {
      activity.lifecycle.addObserver(it)
    }
  }

  fun setUp(uri: Uri, options: Binder.Options.() -> Unit = {}): Binder =
    Binder(this, uri, Binder.Options().apply(options))

  fun setUp(url: String, options: Binder.Options.() -> Unit = {}): Binder =
    setUp(Uri.parse(url), options)

  /** Pauses everything [manager] plays and keeps it from starting anything until unlocked. */
  fun lockManager(manager: Manager) {
    manager.locked = true
  }

  fun unlockManager(manager: Manager) {
    manager.locked = false
  }

  internal fun managerFor(container: ViewGroup): Manager {
    var context: Context? = container.context
    while (context is ContextWrapper) {
      if (context is FragmentActivity) {
        managers[context]?.let { return it }
        break
      }
      context = context.baseContext
    }
    return managers.values.singleOrNull()
      ?: throw IllegalStateException("Register the container's activity with Kohii before binding")
  }

  internal fun onManagerDestroyed(manager: Manager) {
    managers.remove(manager.activity)
  }
}

/** Makes a Kohii that builds its media3 players with [config]. */
fun Context.createKohii(config: ExoPlayerConfig = ExoPlayerConfig()): Kohii = Kohii(this, config)
