/*
 * Builds the settings once, when constructed, from the mjpeg_settings preferences; the flow is
 * given no later value here.
 */
package info.garbetia.screenstream.mjpeg.settings

import android.content.Context
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow

/**
 * Reads the settings from shared preferences. The system property `mjpeg.port` overrides the stored
 * port, so runs and tests can pick a free one.
 */
class MjpegSettingsImpl(context: Context) : MjpegSettings {

    private val preferences = context.getSharedPreferences(PREFERENCES_NAME, Context.MODE_PRIVATE)

    /**
     * -Dmjpeg.port=9090 wins over the stored port; a missing or non-numeric property falls back to
     * the stored port, then to 8080.
     */
    override val data: StateFlow<MjpegSettings.Data> = MutableStateFlow(
        MjpegSettings.Data(
            serverPort = System.getProperty("mjpeg.port")?.toIntOrNull()
                ?: preferences.getInt(KEY_SERVER_PORT, MjpegSettings.DEFAULT_SERVER_PORT),
            enableIPv6 = preferences.getBoolean(KEY_ENABLE_IPV6, false),
            enableLocalHost = preferences.getBoolean(KEY_ENABLE_LOCAL_HOST, false),
            localHostOnly = preferences.getBoolean(KEY_LOCAL_HOST_ONLY, false)
        )
    ).asStateFlow()

    /**
     * Preference keys, one per field of MjpegSettings.Data, read with the same defaults as Data's
     * own.
     */
    private companion object {
        const val PREFERENCES_NAME = "mjpeg_settings"
        const val KEY_SERVER_PORT = "server_port"
        const val KEY_ENABLE_IPV6 = "enable_ipv6"
        const val KEY_ENABLE_LOCAL_HOST = "enable_local_host"
        const val KEY_LOCAL_HOST_ONLY = "local_host_only"
    }
}
