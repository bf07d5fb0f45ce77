package info.garbetia.screenstream.mjpeg

import android.content.Context
import android.graphics.Bitmap
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow

/**
 * The module's link to the app: the app hands it the screen frames, the streaming service reads
 * them from [frameFlow]. Only the newest frame is kept.
 */
class MjpegModuleService(val context: Context) {

    private val mutableFrameFlow = MutableStateFlow<Bitmap?>(null)
    val frameFlow: StateFlow<Bitmap?> = mutableFrameFlow.asStateFlow()

    fun sendFrame(bitmap: Bitmap) {
        mutableFrameFlow.value = bitmap
    }
}
