// Stand-in for kohii (the served 1.1.0 build needs ExoPlayer 2.11, which is not served): how many players a Manager may keep.
package kohii.v1.core

/** The stand-in keeps a player only for attached containers, whatever the mode. */
enum class MemoryMode {
  HIGH
}
