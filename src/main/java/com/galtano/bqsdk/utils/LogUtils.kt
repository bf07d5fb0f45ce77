/*
 * Logs labelled values on one debug line: ("a" to 1, "b" to null) logs "a: 1, b: null".
 */
package com.galtano.bqsdk.utils

import android.util.Log

object LogUtils {
    fun logVariablesInline(tag: String, vararg variables: Pair<String, Any?>) {
        val logMessage = variables.joinToString(", ") { (name, value) ->
            "$name: ${value ?: "null"}"
        }
        Log.d(tag, logMessage)
    }
}
