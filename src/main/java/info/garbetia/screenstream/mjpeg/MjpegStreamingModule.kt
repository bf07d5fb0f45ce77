package info.garbetia.screenstream.mjpeg

import android.content.Context
import android.graphics.Bitmap
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.text.BasicText
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import info.garbetia.screenstream.common.module.StreamingModule
import info.garbetia.screenstream.mjpeg.internal.MjpegState
import info.garbetia.screenstream.mjpeg.internal.MjpegStreamingService
import kotlinx.coroutines.flow.MutableStateFlow
import org.koin.core.parameter.parametersOf

/**
 * Streams the frames the app sends ([sendFrame]) as MJPEG to any browser on the network. Starting
 * the module opens a MjpegKoinScope holding the streaming service; its screen shows the addresses
 * to open. START asks the app for its screen capture ([startCapture]), which starts the server once
 * the capture runs; STOP closes the server and ends the capture ([stopCapture]).
 */
class MjpegStreamingModule : StreamingModule {

    override val id: String = MODULE_ID

    private val mjpegStateFlow = MutableStateFlow(MjpegState())
    private var koinScope: MjpegKoinScope? = null
    private var moduleService: MjpegModuleService? = null
    private var streamingService: MjpegStreamingService? = null

    /** Set by the app's page: asks for screen-capture consent, starts the capture, then [startStream]. */
    var startCapture: (() -> Unit)? = null

    /** Set by the app's page: ends the screen capture. */
    var stopCapture: (() -> Unit)? = null

    @Synchronized
    override fun startModule(context: Context) {
        if (streamingService != null) return
        val service = MjpegModuleService(context)
        val scope = MjpegKoinScope()
        moduleService = service
        koinScope = scope
        streamingService = scope.scope.get<MjpegStreamingService> { parametersOf(service, mjpegStateFlow) }
    }

    @Synchronized
    override fun stopModule() {
        streamingService?.destroy()
        koinScope?.scope?.close()
        streamingService = null
        moduleService = null
        koinScope = null
    }

    fun startStream() {
        streamingService?.startStream()
    }

    fun stopStream() {
        streamingService?.stopStream()
        stopCapture?.invoke()
    }

    /** Hands a screen frame to the running module; ignored while the module is stopped. */
    fun sendFrame(bitmap: Bitmap) {
        moduleService?.sendFrame(bitmap)
    }

    @Composable
    override fun StreamUIContent(modifier: Modifier) {
        val state by mjpegStateFlow.collectAsState()
        val textStyle = TextStyle(color = Color(0xFF353535), fontSize = 16.sp)
        Column(modifier = modifier.padding(16.dp)) {
            BasicText(
                text = if (state.isStreaming) "Open this address in a browser on the same network:"
                else "Start, then open the address shown here in a browser on the same network.",
                style = textStyle
            )
            state.addresses.forEach {
                BasicText(text = it, modifier = Modifier.padding(top = 8.dp), style = textStyle.copy(fontSize = 20.sp, color = Color(0xFF2962FF)))
            }
            if (state.isStreaming) {
                BasicText(text = "Watching: ${state.clients}", modifier = Modifier.padding(top = 8.dp), style = textStyle)
            }
            state.error?.let {
                BasicText(text = it, modifier = Modifier.padding(top = 8.dp), style = textStyle.copy(color = Color.Red))
            }
            BasicText(
                text = if (state.isStreaming) "STOP" else "START",
                modifier = Modifier
                    .padding(top = 24.dp)
                    .background(Color(0xFF2962FF))
                    .clickable { if (state.isStreaming) stopStream() else startCapture?.invoke() }
                    .padding(horizontal = 32.dp, vertical = 12.dp),
                style = textStyle.copy(color = Color.White)
            )
        }
    }

    companion object {
        const val MODULE_ID = "MJPEG"
    }
}
