package info.garbetia.screenstream.mjpeg.internal

/**
 * What the module's screen shows: whether the server runs, the addresses to open, how many
 * browsers watch, and the last error.
 */
internal data class MjpegState(
    val isStreaming: Boolean = false,
    val addresses: List<String> = emptyList(),
    val clients: Int = 0,
    val error: String? = null
)
