package info.garbetia.screenstream.common.module

import android.content.Context
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier

/**
 * One way of streaming the screen. StreamingModuleManager starts at most one module at a time.
 */
interface StreamingModule {
    val id: String

    fun startModule(context: Context)

    fun stopModule()

    /** The module's own screen: what to open, and start / stop. */
    @Composable
    fun StreamUIContent(modifier: Modifier)
}
