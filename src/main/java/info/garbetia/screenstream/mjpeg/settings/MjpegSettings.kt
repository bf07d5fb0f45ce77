package info.garbetia.screenstream.mjpeg.settings

import kotlinx.coroutines.flow.StateFlow

/**
 * Settings of the MJPEG server. The internal *Flow classes pick single values out of [data].
 */
interface MjpegSettings {

    data class Data(
        val serverPort: Int = DEFAULT_SERVER_PORT,
        val enableIPv6: Boolean = false,
        val enableLocalHost: Boolean = false,
        val localHostOnly: Boolean = false
    )

    val data: StateFlow<Data>

    companion object {
        const val DEFAULT_SERVER_PORT = 8080
    }
}
