/*
 * Holds the Paint that strategies change in place, plus an image resource and a stroke width bias.
 */
package com.welvelin.draw.draw_option.data

import android.graphics.Paint

data class PaintOption(
    val paint: Paint,
    var imageRes: Int? = 0,
    var strokeWidthBias: Float = 0f
)
