package info.garbetia.screenstream.logger

import android.content.Context
import android.content.pm.ApplicationInfo
import android.util.Log

/**
 * Logging of the streaming modules: debug lines only in debuggable builds.
 */
object AppLogger {
    private const val TAG = "ScreenStream"

    @Volatile
    private var initialized = false
    private var debugOn = false

    /** Sets up logging and runs [block]; later calls do nothing. */
    @Synchronized
    fun init(context: Context, block: () -> Unit) {
        if (initialized) return
        initialized = true
        debugOn = (context.applicationInfo.flags and ApplicationInfo.FLAG_DEBUGGABLE) != 0
        block()
    }

    fun d(message: String) {
        if (debugOn) Log.d(TAG, message)
    }

    fun e(message: String, throwable: Throwable? = null) {
        Log.e(TAG, message, throwable)
    }
}
