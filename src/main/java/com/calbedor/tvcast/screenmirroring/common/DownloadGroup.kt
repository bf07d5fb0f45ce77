/*
 * Fixed download categories, each pairing a numeric index with a display label.
 */
package com.calbedor.tvcast.screenmirroring.common

enum class DownloadGroup(val index: Int, val label: String) {
    VIDEOS(0, "Videos"),
    PHOTOS(1, "Photos"),
    AUDIOS(2, "Audios"),
}
