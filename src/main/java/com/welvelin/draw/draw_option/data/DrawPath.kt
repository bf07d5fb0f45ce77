/*
 * A Path that also records its brush type and an untyped coordinate pair.
 */
package com.welvelin.draw.draw_option.data

import android.graphics.Path

data class DrawPath(
    val brushType: BrushType = BrushType.NORMAL,
    var coordPair: Pair<*, *>? = null
) : Path()
