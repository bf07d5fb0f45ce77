/*
 * Enumerates four toast categories: error, info, success and warning.
 */
package com.galtano.bqsdk.type

enum class ToastType {
    ERROR,
    INFO,
    SUCCESS,
    WARNING,
}
