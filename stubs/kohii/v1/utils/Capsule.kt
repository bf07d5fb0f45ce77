// Stand-in for kohii (the served 1.1.0 build needs ExoPlayer 2.11, which is not served): a lazily created, once-only holder.
package kohii.v1.utils

/**
 * Holds one instance made by [creator] from the first argument given to [get]; later calls return
 * the same instance. [onCreate] runs once, right after creation.
 */
open class Capsule<T : Any, in A>(
  creator: (A) -> T,
  onCreate: (T) -> Unit = {}
) {
  private var creator: ((A) -> T)? = creator
  private var onCreate: ((T) -> Unit)? = onCreate

  @Volatile private var instance: T? = null

  fun get(arg: A): T {
    instance?.let { return it }
    return synchronized(this) {
      instance ?: creator!!(arg).also { created ->
        instance = created
        onCreate?.invoke(created)
        creator = null
        onCreate = null
      }
    }
  }
}
